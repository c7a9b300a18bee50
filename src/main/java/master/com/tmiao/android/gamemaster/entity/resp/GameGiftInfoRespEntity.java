/*
 * Carries a list of gift entries together with a raidersURL string. The list is parcelled with
 * writeList, which tags each element through writeValue, and it is read back with readList into a
 * fresh ArrayList. The URL follows the list in both directions, and objects are rebuilt through
 * the Builder, which fills one pre-made instance.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * "data":[ { "description": "礼包描述信息", "endTime": "10/03/2015 12:00", "giftCode": "KJ*a#bc102", "handOut": "总发放数量", "icon": "",
 * "id": "礼包编号", "packName": "替比小秘书礼包", "packType": "领取中", "remain": "剩余数量", "startTime": "8/03/2015 12:00", "star": "3", "qualification": ""},
 * { ..... } ]
 */
public class GameGiftInfoRespEntity implements Parcelable {
	@SerializedName("data")
	List<GameGiftRespEntity> data;

	/**
	 * Defaults to empty, so a response without this key still leaves a non-null string.
	 */
	@SerializedName("raidersURL")
	String raidersURL = "";

	public static final Parcelable.Creator<GameGiftInfoRespEntity> CREATOR = new Parcelable.Creator<GameGiftInfoRespEntity>() {
		@Override
		public GameGiftInfoRespEntity createFromParcel(Parcel source) {
			List<GameGiftRespEntity> aData;
			String aRaidersURL;

			// readList appends into a list that already exists, so one is created first. A null
			// data field is written as a length of -1 and reads back as this empty list rather
			// than as null.
			aData = new ArrayList<GameGiftRespEntity>();
			source.readList(aData, GameGiftRespEntity.class.getClassLoader());
			aRaidersURL = source.readString();

			return new Builder()
					.setData(aData)
					.setRaidersURL(aRaidersURL)
					.getGameGiftInfoRespEntity();
		}

		@Override
		public GameGiftInfoRespEntity[] newArray(int size) {
			return new GameGiftInfoRespEntity[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	public List<GameGiftRespEntity> getData() {
		return this.data;
	}

	public String getRaidersURL() {
		return this.raidersURL;
	}

	/**
	 * The write order, list first and URL second, must match the reads in createFromParcel.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(data);
		dest.writeString(raidersURL);
	}

	/**
	 * Builder
	 */
	public static class Builder {

		private GameGiftInfoRespEntity gameGiftInfoRespEntity = new GameGiftInfoRespEntity();

		public GameGiftInfoRespEntity getGameGiftInfoRespEntity() {
			return this.gameGiftInfoRespEntity;
		}

		public Builder setData(List<GameGiftRespEntity> data) {
			this.gameGiftInfoRespEntity.data = data;
			return this;
		}

		public Builder setRaidersURL(String raidersURL) {
			this.gameGiftInfoRespEntity.raidersURL = raidersURL;
			return this;
		}
	}
}
