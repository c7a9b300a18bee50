/*
 * Carries one game-save entry, filled from JSON by the SerializedName keys, and lets it travel
 * between Android components as a Parcelable. writeToParcel writes the thirteen fields in
 * declaration order. CREATOR reads them back in exactly that order and hands them to the nested
 * Builder, which fills one fresh instance. Only this order ties the two sides together, so a field
 * added or moved must change both sides in the same place. Strings start empty and ints start at
 * zero until something sets them.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GameSaveItemRespEntity implements Parcelable {

	@SerializedName("appName")
	String appName = "";

	@SerializedName("author")
	String author = "";

	@SerializedName("description")
	String description = "";

	@SerializedName("downurl")
	String downurl = "";

	/**
	 * Ints such as this one stay at zero when nothing sets them, so zero cannot be told apart from
	 * a value never given.
	 */
	@SerializedName("id")
	int id;

	@SerializedName("md5")
	String md5 = "";

	@SerializedName("name")
	String name = "";

	@SerializedName("packagename")
	String packagename = "";

	@SerializedName("status")
	int status;

	@SerializedName("take")
	String take = "";

	@SerializedName("time")
	String time = "";

	@SerializedName("vcode")
	int vcode;

	@SerializedName("vname")
	String vname = "";

	/**
	 * Rebuilds an entity from a Parcel by reading values one by one, and each read must match the
	 * type and position of its write in writeToParcel.
	 */
	public static final Parcelable.Creator<GameSaveItemRespEntity> CREATOR = new Creator<GameSaveItemRespEntity>() {
		@Override
		public GameSaveItemRespEntity createFromParcel(Parcel reader) {
			String appName = reader.readString();
			String author = reader.readString();
			String description = reader.readString();
			String downurl = reader.readString();
			// This first int sits after four strings, so if writeToParcel moved id ahead of
			// downurl, this read would take string data as an int and every later field would
			// shift.
			int id = reader.readInt();
			String md5 = reader.readString();
			String name = reader.readString();
			String packagename = reader.readString();
			int status = reader.readInt();
			String take = reader.readString();
			String time = reader.readString();
			int vcode = reader.readInt();
			String vname = reader.readString();
			// The Builder assigns each read value directly, so a null string read back replaces
			// the empty default rather than keeping it.
			return new Builder()
					.setAppName(appName).setAuthor(author)
					.setDescription(description).setDownurl(downurl).setId(id)
					.setMd5(md5).setName(name).setPackagename(packagename)
					.setStatus(status).setTake(take).setTime(time)
					.setVcode(vcode).setVname(vname)
					.getGamesaveItemRespEntity();
		}

		@Override
		public GameSaveItemRespEntity[] newArray(int size) {
			return new GameSaveItemRespEntity[size];
		}
	};

	public String getAppName() {
		return appName;
	}

	public String getAuthor() {
		return author;
	}

	public String getDescription() {
		return description;
	}

	public String getDownurl() {
		return downurl;
	}

	public int getId() {
		return id;
	}

	public String getMd5() {
		return md5;
	}

	public String getName() {
		return name;
	}

	public String getPackagename() {
		return packagename;
	}

	public int getStatus() {
		return status;
	}

	public String getTake() {
		return take;
	}

	public String getTime() {
		return time;
	}

	public int getVcode() {
		return vcode;
	}

	public String getVname() {
		return vname;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Strings go out through writeString, which also accepts null, so a field set to null
		// through the Builder survives the round trip as null.
		parcel.writeString(appName);
		parcel.writeString(author);
		parcel.writeString(description);
		parcel.writeString(downurl);
		parcel.writeInt(id);
		parcel.writeString(md5);
		parcel.writeString(name);
		parcel.writeString(packagename);
		parcel.writeInt(status);
		parcel.writeString(take);
		parcel.writeString(time);
		parcel.writeInt(vcode);
		parcel.writeString(vname);

	}

	/**
	 * Creates its single target instance when the Builder is constructed, and every setter mutates
	 * that same object and returns the Builder for chaining.
	 */
	public static class Builder {
		private GameSaveItemRespEntity gamesaveItemRespEntity = new GameSaveItemRespEntity();

		/**
		 * Returns the same instance on every call, so setters called afterwards still change an
		 * object already handed out.
		 */
		public GameSaveItemRespEntity getGamesaveItemRespEntity() {
			return gamesaveItemRespEntity;
		}

		public Builder setAppName(String appName) {
			gamesaveItemRespEntity.appName = appName;
			return this;
		}

		public Builder setAuthor(String author) {
			gamesaveItemRespEntity.author = author;
			return this;
		}

		public Builder setDescription(String description) {
			gamesaveItemRespEntity.description = description;
			return this;
		}

		public Builder setDownurl(String downurl) {
			gamesaveItemRespEntity.downurl = downurl;
			return this;
		}

		public Builder setId(int id) {
			gamesaveItemRespEntity.id = id;
			return this;
		}

		public Builder setMd5(String md5) {
			gamesaveItemRespEntity.md5 = md5;
			return this;
		}

		public Builder setName(String name) {
			gamesaveItemRespEntity.name = name;
			return this;
		}

		public Builder setPackagename(String packagename) {
			gamesaveItemRespEntity.packagename = packagename;
			return this;
		}

		public Builder setStatus(int status) {
			gamesaveItemRespEntity.status = status;
			return this;
		}

		public Builder setTake(String take) {
			gamesaveItemRespEntity.take = take;
			return this;
		}

		public Builder setTime(String time) {
			gamesaveItemRespEntity.time = time;
			return this;
		}

		public Builder setVcode(int vcode) {
			gamesaveItemRespEntity.vcode = vcode;
			return this;
		}

		public Builder setVname(String vname) {
			gamesaveItemRespEntity.vname = vname;
			return this;
		}

	}

}
