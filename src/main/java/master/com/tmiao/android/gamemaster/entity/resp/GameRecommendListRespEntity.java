/*
 * Holds a recommendation list response: a success flag, a list of app entries and a total count.
 * Gson binds the three keys, and total stays 0 when its key is absent. In a Parcel, success goes
 * first as a tagged Boolean, then the list through writeList, then total as an int.
 * createFromParcel reads that same sequence and builds the result through the Builder.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * "data":{ "success":true, "data": [ { "appID":12908, "appName": "游戏包名", "iconURL": "游戏图标地址",
 * "recomReason": "推荐理由" } ] }
 */
public class GameRecommendListRespEntity implements Parcelable {

	@SerializedName("success")
	boolean success;
	@SerializedName("data")
	List<AppInfoRespEntity> data;
	/**
	 * total is stored as received. Nothing here computes it from data.size(), so the two can
	 * differ.
	 */
	@SerializedName("total")
	int total;

	public static final Parcelable.Creator<GameRecommendListRespEntity> CREATOR = new Parcelable.Creator<GameRecommendListRespEntity>() {
		@Override
		public GameRecommendListRespEntity createFromParcel(Parcel source) {
			boolean aSuccess;
			List<AppInfoRespEntity> aData;
			int aTotal;

			aSuccess = (Boolean) source.readValue(Boolean.class.getClassLoader());
			// readList appends into the list it is given, so an empty ArrayList is made first. If
			// data was null when it was written, writeList recorded -1 and this list stays empty.
			aData = new ArrayList<AppInfoRespEntity>();
			source.readList(aData, AppInfoRespEntity.class.getClassLoader());
			// total is read last because writeToParcel writes it after the list. Reading it
			// earlier would take part of the list data as the count.
			aTotal = source.readInt();

			return new Builder()
					.setSuccess(aSuccess)
					.setData(aData)
					.setTotal(aTotal)
					.getGameRecommondListRespEntity();
		}

		@Override
		public GameRecommendListRespEntity[] newArray(int size) {
			return new GameRecommendListRespEntity[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public List<AppInfoRespEntity> getData() {
		return this.data;
	}

	public boolean getSuccess() {
		return this.success;
	}

	public int getTotal() {
		return this.total;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.success);
		dest.writeList(this.data);
		dest.writeInt(this.total);
	}

	/**
	 * Builder
	 */
	public static class Builder {

		/**
		 * Each setter writes into this single instance, and the getter returns it. So reusing a
		 * Builder after calling the getter changes the entity that was already returned.
		 */
		private GameRecommendListRespEntity gameRecommondListRespEntity = new GameRecommendListRespEntity();

		public GameRecommendListRespEntity getGameRecommondListRespEntity() {
			return this.gameRecommondListRespEntity;
		}

		public Builder setData(List<AppInfoRespEntity> data) {
			this.gameRecommondListRespEntity.data = data;
			return this;
		}

		public Builder setSuccess(boolean success) {
			this.gameRecommondListRespEntity.success = success;
			return this;
		}

		public Builder setTotal(int total) {
			this.gameRecommondListRespEntity.total = total;
			return this;
		}
	}
}
