/*
 * Wraps a paged strategy list response holding the items, a success flag and the total count
 * reported with them. It is filled from JSON by the SerializedName keys and parcelled as list,
 * flag, count. CREATOR reads in the same order and builds the result through the Builder.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GameStrategryListRespEntity implements Parcelable {
	@SerializedName("data")
	List<GameStrategryItemRespEntity> data;

	@SerializedName("success")
	boolean success;

	@SerializedName("total")
	int total;

	public static final Parcelable.Creator<GameStrategryListRespEntity> CREATOR = new Creator<GameStrategryListRespEntity>() {
		@SuppressWarnings("unchecked")
		@Override
		public GameStrategryListRespEntity createFromParcel(Parcel reader) {
			// A fresh list is passed because readList appends to it, and entries are rebuilt with
			// the item class loader.
			List<GameStrategryItemRespEntity> data = new ArrayList<GameStrategryItemRespEntity>();
			reader.readList(data,
					GameStrategryItemRespEntity.class.getClassLoader());
			boolean success = (Boolean) reader.readValue(Boolean.class
					.getClassLoader());
			// The count is read last, matching writeToParcel, and is taken as sent without being
			// checked against the list size.
			int total = reader.readInt();
			return new Builder()
					.setData(data).setSuccess(success).setTotal(total)
					.getGameStrategryListRespEntity();
		}

		@Override
		public GameStrategryListRespEntity[] newArray(int size) {
			return new GameStrategryListRespEntity[size];
		}
	};

	public List<GameStrategryItemRespEntity> getData() {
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

	/**
	 * Fills one instance made when the Builder is created, and setData keeps the given list
	 * reference rather than copying it.
	 */
	public static class Builder {
		private GameStrategryListRespEntity gameStrategryListRespEntity = new GameStrategryListRespEntity();

		public GameStrategryListRespEntity getGameStrategryListRespEntity() {
			return gameStrategryListRespEntity;
		}

		public Builder setData(
				List<GameStrategryItemRespEntity> data) {
			gameStrategryListRespEntity.data = data;
			return this;
		}

		public Builder setSuccess(boolean success) {
			gameStrategryListRespEntity.success = success;
			return this;
		}

		public Builder setTotal(int total) {
			gameStrategryListRespEntity.total = total;
			return this;
		}
	}
}
