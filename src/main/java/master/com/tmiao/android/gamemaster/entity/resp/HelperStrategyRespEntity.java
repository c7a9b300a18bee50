/*
 * Wraps a helper strategy response made of a list of strategy items and a success flag, with no
 * total count. It is parcelled as list then flag, and CREATOR reads them back in that order before
 * assembling them through the Builder.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HelperStrategyRespEntity implements Parcelable {
	
	@SerializedName("data")
	List<GameStrategryItemRespEntity> data;

	@SerializedName("success")
	boolean success;

	public static final Parcelable.Creator<HelperStrategyRespEntity> CREATOR = new Creator<HelperStrategyRespEntity>() {
		@SuppressWarnings("unchecked")
		@Override
		public HelperStrategyRespEntity createFromParcel(Parcel reader) {
			// readList fills the given list, so a new one is supplied, and any change to the write
			// order in writeToParcel must be mirrored here.
			List<GameStrategryItemRespEntity> data = new ArrayList<GameStrategryItemRespEntity>();
			reader.readList(data,
					GameStrategryItemRespEntity.class.getClassLoader());
			// The flag was written with writeValue as a boxed Boolean, so the cast here unboxes
			// it.
			boolean success = (Boolean) reader.readValue(Boolean.class
					.getClassLoader());
			return new Builder()
					.setData(data).setSuccess(success)
					.getHelperStrategyRespEntity();
		}

		@Override
		public HelperStrategyRespEntity[] newArray(int size) {
			return new HelperStrategyRespEntity[size];
		}
	};
	
	public List<GameStrategryItemRespEntity> getData() {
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

	/**
	 * Each setter writes straight into one shared instance, and the getter returns that same
	 * instance.
	 */
	public static class Builder {
		private HelperStrategyRespEntity helperStrategyRespEntity = new HelperStrategyRespEntity();

		public HelperStrategyRespEntity getHelperStrategyRespEntity() {
			return helperStrategyRespEntity;
		}

		public Builder setData(
				List<GameStrategryItemRespEntity> data) {
			helperStrategyRespEntity.data = data;
			return this;
		}

		public Builder setSuccess(boolean success) {
			helperStrategyRespEntity.success = success;
			return this;
		}
	}
}
