package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One strategy: { "id": 攻略编号, "title": "", "subtitle": "", "pic": "", "time": "发布时间(秒)", "content": "正文" }.<br>
 * Also the table of the strategies a user collected (FinalDb: the key _id, the columns strategyId
 * and userId among the others).
 */
public class GameStrategryItemRespEntity implements Parcelable {
	int _id;
	@SerializedName("id")
	int strategyId;
	@SerializedName("title")
	String title = "";
	@SerializedName("subtitle")
	String subTitle = "";
	@SerializedName("pic")
	String pic = "";
	@SerializedName("time")
	String time = "";
	@SerializedName("content")
	String content = "";
	String userId;

	public static final Parcelable.Creator<GameStrategryItemRespEntity> CREATOR = new Creator<GameStrategryItemRespEntity>() {
		@Override
		public GameStrategryItemRespEntity createFromParcel(Parcel reader) {
			// Same order as writeToParcel.
			GameStrategryItemRespEntity entity = new GameStrategryItemRespEntity();
			entity.strategyId = reader.readInt();
			entity.title = reader.readString();
			entity.subTitle = reader.readString();
			entity.pic = reader.readString();
			entity.time = reader.readString();
			entity.content = reader.readString();
			entity.userId = reader.readString();
			return entity;
		}

		@Override
		public GameStrategryItemRespEntity[] newArray(int size) {
			return new GameStrategryItemRespEntity[size];
		}
	};

	public int getStrategyId() {
		return strategyId;
	}

	public String getTitle() {
		return title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getPic() {
		return pic;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(strategyId);
		parcel.writeString(title);
		parcel.writeString(subTitle);
		parcel.writeString(pic);
		parcel.writeString(time);
		parcel.writeString(content);
		parcel.writeString(userId);
	}
}
