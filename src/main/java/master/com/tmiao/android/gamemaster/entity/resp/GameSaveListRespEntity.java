/*
 * Wraps a game-save list response made of the entries, a success flag and a total count, filled
 * from JSON and passed between components as a Parcelable. writeToParcel writes the list, then the
 * flag, then the count, and CREATOR reads them back in the same order into a Builder-made
 * instance.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GameSaveListRespEntity implements Parcelable {
	@SerializedName("data")
	List<GameSaveItemRespEntity> data;

	@SerializedName("success")
	boolean success;

	@SerializedName("total")
	int total;

	public static final Parcelable.Creator<GameSaveListRespEntity> CREATOR = new Creator<GameSaveListRespEntity>() {
		@SuppressWarnings("unchecked")
		@Override
		public GameSaveListRespEntity createFromParcel(Parcel reader) {
			// readList adds into the list it is given, so a new empty list is supplied, and the
			// class loader lets each entry be rebuilt through its own CREATOR.
			List<GameSaveItemRespEntity> data = new ArrayList<GameSaveItemRespEntity>();
			reader.readList(data, GameSaveItemRespEntity.class.getClassLoader());
			// writeValue stores the boolean boxed with a type tag, so it is read back with
			// readValue and unboxed by the cast.
			boolean success = (Boolean) reader.readValue(Boolean.class
					.getClassLoader());
			int total = reader.readInt();
			return new Builder()
					.setData(data).setSuccess(success).setTotal(total)
					.getGameSaveListRespEntity();
		}

		@Override
		public GameSaveListRespEntity[] newArray(int size) {
			return new GameSaveListRespEntity[size];
		}
	};
	
	public List<GameSaveItemRespEntity> getData() {
		return data;
	}
	
	public boolean getSuccess() {
		return success;
	}
	
	public int getTotal() {
		return total;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeList(data);
		parcel.writeValue(success);
		parcel.writeInt(total);
	}

	public static class Builder {
		private GameSaveListRespEntity gameSaveListRespEntity = new GameSaveListRespEntity();

		public GameSaveListRespEntity getGameSaveListRespEntity() {
			return gameSaveListRespEntity;
		}

		public Builder setData(
				List<GameSaveItemRespEntity> data) {
			gameSaveListRespEntity.data = data;
			return this;
		}

		public Builder setSuccess(boolean success) {
			gameSaveListRespEntity.success = success;
			return this;
		}

		public Builder setTotal(int total) {
			gameSaveListRespEntity.total = total;
			return this;
		}
	}
}
