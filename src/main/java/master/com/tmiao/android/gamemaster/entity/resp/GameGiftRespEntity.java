/*
 * Describes one gift pack: text fields such as description, times, icon, name, type, star and
 * qualification; three int counters, handOut, id and remain; two codes; a pid; and a raidersURL.
 * Gson binds each field from the JSON key named in its annotation, and absent keys keep the
 * initializer values. So most strings default to empty, pid defaults to "0", and packcode, which
 * has no initializer, stays null. writeToParcel emits all fifteen values in declaration order, and
 * createFromParcel reads them in that order into locals before it passes each one to the Builder.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * "data":[ { "description": "礼包描述信息", "endTime": "10/03/2015 12:00", "giftCode": "KJ*a#bc102", "handOut": "总发放数量", "icon": "",
 * "id": "礼包编号", "packName": "替比小秘书礼包", "packType": "领取中", "remain": "剩余数量", "startTime": "8/03/2015 12:00", "star": "3", "qualification": ""},
 * { ..... } ]<br>
 */
public class GameGiftRespEntity implements Parcelable {

	@SerializedName("description")
	String description = "";
	@SerializedName("endTime")
	String endTime = "";
	@SerializedName("handOut")
	int handOut;
	@SerializedName("icon")
	String icon = "";
	@SerializedName("id")
	int id;
	@SerializedName("packName")
	String packName = "";
	@SerializedName("packType")
	String packType = "";
	@SerializedName("remain")
	int remain;
	@SerializedName("startTime")
	String startTime = "";
	@SerializedName("star")
	String star = "";
	@SerializedName("qualification")
	String qualification = "";
	/**
	 * The JSON key is pcode, not packcode. With no initializer, this field stays null when the key
	 * is missing, unlike the other strings.
	 */
	@SerializedName("pcode")
	String packcode;
	@SerializedName("giftCode")
	String giftCode = "";
	/**
	 * Starts as the string "0" rather than empty when the key is absent.
	 */
	@SerializedName("pid")
	String pid = "0";
	@SerializedName("raidersURL")
	String raidersURL = "";

	public static final Parcelable.Creator<GameGiftRespEntity> CREATOR = new Parcelable.Creator<GameGiftRespEntity>() {
		@Override
		public GameGiftRespEntity createFromParcel(Parcel source) {

			String aDescription, aEndTime;
			int aHandOut;
			String aIcon;
			int aId;
			String aPackName, aPackType;
			int aRemain;
			String aStartTime, aStar;
			String aQualification;
			String aPackcode;
			String aGiftCode;
			String aPid;
			String aRaidersURL;

			// The reads must match writeToParcel value for value. The three ints are the third,
			// fifth and eighth values, so moving a string ahead of handOut would pair readInt with
			// a string's slot and shift every value after it.
			aDescription = source.readString();
			aEndTime = source.readString();
			aHandOut = source.readInt();
			aIcon = source.readString();
			aId = source.readInt();
			aPackName = source.readString();
			aPackType = source.readString();
			aRemain = source.readInt();
			aStartTime = source.readString();
			aStar = source.readString();
			aQualification = source.readString();
			aPackcode = source.readString();
			aGiftCode = source.readString();
			aPid = source.readString();
			aRaidersURL = source.readString();

			// Each local goes to the Builder setter of the same name. The Builder fills one
			// instance, and getGameGiftRespEntity returns it.
			return new Builder()
					.setDescription(aDescription)
					.setEndTime(aEndTime)
					.setHandOut(aHandOut)
					.setIcon(aIcon)
					.setId(aId)
					.setPackName(aPackName)
					.setPackType(aPackType)
					.setRemain(aRemain)
					.setStartTime(aStartTime)
					.setStar(aStar)
					.setQualification(aQualification)
					.setPackcode(aPackcode)
					.setGiftCode(aGiftCode)
					.setPid(aPid)
					.setRaidersURL(aRaidersURL)
					.getGameGiftRespEntity();
		}

		@Override
		public GameGiftRespEntity[] newArray(int size) {
			return new GameGiftRespEntity[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	public String getDescription() {
		return this.description;
	}

	public String getEndTime() {
		return this.endTime;
	}

	public String getGiftCode() {
		return giftCode;
	}

	public int getHandOut() {
		return this.handOut;
	}

	public String getIcon() {
		return this.icon;
	}

	public int getId() {
		return this.id;
	}

	public String getPackName() {
		return this.packName;
	}

	public String getPackType() {
		return this.packType;
	}

	public String getPackcode() {
		return this.packcode;
	}

	public String getPid() {
		return pid;
	}

	public String getQualification() {
		return this.qualification;
	}

	public String getRaidersURL() {
		return this.raidersURL;
	}

	public int getRemain() {
		return this.remain;
	}

	public String getStar() {
		return this.star;
	}

	public String getStartTime() {
		return this.startTime;
	}

	/**
	 * This setter works on an existing entity. It returns the code it stored rather than the
	 * entity, so calls to it cannot be chained.
	 */
	public String setGiftCode(String aGiftCode) {
		this.giftCode = aGiftCode;
		return aGiftCode;
	}

	/**
	 * writeString accepts null, and readString returns it as null, so a null packcode survives the
	 * round trip as null.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(description);
		dest.writeString(endTime);
		dest.writeInt(handOut);
		dest.writeString(icon);
		dest.writeInt(id);
		dest.writeString(packName);
		dest.writeString(packType);
		dest.writeInt(remain);
		dest.writeString(startTime);
		dest.writeString(star);
		dest.writeString(qualification);
		dest.writeString(packcode);
		dest.writeString(giftCode);
		dest.writeString(pid);
		dest.writeString(raidersURL);
	}

	/**
	 * Builder
	 */
	public static class Builder {

		/**
		 * Each setter assigns its argument directly to this instance and returns the Builder for
		 * chaining. No setter checks or transforms its value.
		 */
		private GameGiftRespEntity gameGiftRespEntity = new GameGiftRespEntity();

		public GameGiftRespEntity getGameGiftRespEntity() {
			return this.gameGiftRespEntity;
		}

		public Builder setDescription(String description) {
			this.gameGiftRespEntity.description = description;
			return this;
		}

		public Builder setEndTime(String endTime) {
			this.gameGiftRespEntity.endTime = endTime;
			return this;
		}

		public Builder setGiftCode(String giftCode) {
			this.gameGiftRespEntity.giftCode = giftCode;
			return this;
		}

		public Builder setHandOut(int handOut) {
			this.gameGiftRespEntity.handOut = handOut;
			return this;
		}

		public Builder setIcon(String icon) {
			this.gameGiftRespEntity.icon = icon;
			return this;
		}

		public Builder setId(int id) {
			this.gameGiftRespEntity.id = id;
			return this;
		}

		public Builder setPackName(String packName) {
			this.gameGiftRespEntity.packName = packName;
			return this;
		}

		public Builder setPackType(String packType) {
			this.gameGiftRespEntity.packType = packType;
			return this;
		}

		public Builder setPackcode(String packcode) {
			this.gameGiftRespEntity.packcode = packcode;
			return this;
		}

		public Builder setPid(String pid) {
			this.gameGiftRespEntity.pid = pid;
			return this;
		}

		public Builder setQualification(String qualification) {
			this.gameGiftRespEntity.qualification = qualification;
			return this;
		}

		public Builder setRaidersURL(String raidersURL) {
			this.gameGiftRespEntity.raidersURL = raidersURL;
			return this;
		}

		public Builder setRemain(int remain) {
			this.gameGiftRespEntity.remain = remain;
			return this;
		}

		public Builder setStar(String star) {
			this.gameGiftRespEntity.star = star;
			return this;
		}

		public Builder setStartTime(String startTime) {
			this.gameGiftRespEntity.startTime = startTime;
			return this;
		}
	}
}
