/*
 * Wraps a gift list response, a list of gift entries plus a success flag, read from JSON by its
 * SerializedName keys and parcelled as list then flag.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyGiftListRespEntity implements Parcelable {
	@SerializedName("data")
	List<GameGiftRespEntity> data;

	@SerializedName("success")
	boolean success;

	public static final Parcelable.Creator<MyGiftListRespEntity> CREATOR = new Creator<MyGiftListRespEntity>() {
		@SuppressWarnings("unchecked")
		@Override
		public MyGiftListRespEntity createFromParcel(Parcel reader) {
			// readList appends into this new list and uses the gift class loader so each entry can
			// be rebuilt.
			List<GameGiftRespEntity> data = new ArrayList<GameGiftRespEntity>();
			reader.readList(data, GameGiftRespEntity.class.getClassLoader());
			// The cast unboxes the Boolean that writeValue stored, and this read comes after the
			// list because writeToParcel writes the flag second.
			boolean success = (Boolean) reader.readValue(Boolean.class
					.getClassLoader());
			return new Builder()
					.setData(data).setSuccess(success)
					.getMyGiftListRespEntity();
		}

		@Override
		public MyGiftListRespEntity[] newArray(int size) {
			return new MyGiftListRespEntity[size];
		}
	};

	public List<GameGiftRespEntity> getData() {
		return data;
	}

	public boolean getSuccess() {
		return success;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeList(data);
		parcel.writeValue(success);
	}

	public static class Builder {
		private MyGiftListRespEntity myGiftListRespEntity = new MyGiftListRespEntity();

		public MyGiftListRespEntity getMyGiftListRespEntity() {
			return myGiftListRespEntity;
		}

		/**
		 * Stores the list reference as given, so later changes to that list show through the built
		 * object.
		 */
		public Builder setData(List<GameGiftRespEntity> data) {
			myGiftListRespEntity.data = data;
			return this;
		}

		public Builder setSuccess(boolean success) {
			myGiftListRespEntity.success = success;
			return this;
		}
	}
}
