/*
 * Carries one review record, with its mall, shop, member, order, rating and reply details, all
 * kept as the strings Gson reads from JSON. The object has getters but no setters, so its values
 * come only from Gson or from a Parcel. Parcelling packs every field into one Bundle keyed by its
 * JSON name. writeToParcel and the Parcel constructor must list the same keys, or a field silently
 * comes back null.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GMReview implements Parcelable {
	
	/**
	 * The JSON field names below also serve as the Bundle keys used for parcelling.
	 */
	@SerializedName(value = "mall_id")
	private String mallId;
	
	@SerializedName(value = "unique_id")
	private String uniqueId;
	
	@SerializedName(value = "member_id")
	private String memberId;
	
	@SerializedName(value = "review_type")
	private String reviewType;
	
	@SerializedName(value = "shop_id")
	private String shopId;
	
	@SerializedName(value = "shop_name")
	private String shopName;
	
	@SerializedName(value = "shop_url")
	private String shopUrl;
	
	@SerializedName(value = "review")
	private String review;
	
	@SerializedName(value = "nickname")
	private String nickname;
	
	@SerializedName(value = "open_state")
	private String openState;
	
	@SerializedName(value = "buy_state")
	private String buyState;
	
	/**
	 * Score is kept as the string sent in the JSON; nothing here parses it to a number.
	 */
	@SerializedName(value = "score")
	private String score;
	
	@SerializedName(value = "title")
	private String title;
	
	@SerializedName(value = "age")
	private String age;
	
	@SerializedName(value = "sex")
	private String sex;
	
	/**
	 * Timestamps stay as the raw strings from the JSON; this class does no date parsing.
	 */
	@SerializedName(value = "created_at")
	private String createdAt;
	
	@SerializedName(value = "updated_at")
	private String updatedAt;
	
	@SerializedName(value = "audit_state")
	private String auditState;
	
	@SerializedName(value = "modify_state")
	private String modifyState;
	
	@SerializedName(value = "order_number")
	private String orderNumber;
	
	@SerializedName(value = "order_id")
	private String orderId;
	
	@SerializedName(value = "order_date")
	private String orderDate;
	
	@SerializedName(value = "reply_state")
	private String replyState;

	@SerializedName(value = "reply")
	private String reply;
	
	@SerializedName(value = "reply_created_at")
	private String replyCreatedAt;
	
	@SerializedName(value = "reply_updated_at")
	private String replyUpdatedAt;
	
	/**
	 * No-argument constructor for building the object without a Parcel, for example by Gson.
	 */
	public GMReview() {
		super();
	}
	
	public GMReview(Parcel source) {

		// Reads the one Bundle that writeToParcel wrote; the class loader is passed as in the
		// other models, even though every value here is a String.
		Bundle data = source.readBundle(getClass().getClassLoader());
		
		this.mallId = data.getString("mall_id");
		this.uniqueId = data.getString("unique_id");
		this.memberId = data.getString("member_id");
		this.reviewType = data.getString("review_type");
		this.shopId = data.getString("shop_id");
		this.shopName = data.getString("shop_name");
		this.shopUrl = data.getString("shop_url");
		this.review = data.getString("review");
		this.nickname = data.getString("nickname");
		this.openState = data.getString("open_state");
		this.buyState = data.getString("buy_state");
		this.score = data.getString("score");
		this.title = data.getString("title");
		this.age = data.getString("age");
		this.sex = data.getString("sex");
		this.createdAt = data.getString("created_at");
		this.updatedAt = data.getString("updated_at");
		this.auditState = data.getString("audit_state");
		this.modifyState = data.getString("modify_state");
		this.orderNumber = data.getString("order_number");
		this.orderId = data.getString("order_id");
		this.orderDate = data.getString("order_date");
		this.replyState = data.getString("reply_state");
		this.reply = data.getString("reply");
		this.replyCreatedAt = data.getString("reply_created_at");
		// Any key absent from the Bundle leaves its field null rather than failing.
		this.replyUpdatedAt = data.getString("reply_updated_at");
	}

	public String getReplyUpdatedAt() {
		return replyUpdatedAt;
	}

	public String getReplyCreatedAt() {
		return replyCreatedAt;
	}

	public String getReply() {
		return reply;
	}

	public String getReplyState() {
		return replyState;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public String getModifyState() {
		return modifyState;
	}

	public String getAuditState() {
		return auditState;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getSex() {
		return sex;
	}

	public String getAge() {
		return age;
	}

	public String getTitle() {
		return title;
	}

	public String getScore() {
		return score;
	}

	public String getBuyState() {
		return buyState;
	}

	public String getOpenState() {
		return openState;
	}

	public String getNickname() {
		return nickname;
	}

	public String getReview() {
		return review;
	}

	public String getShopUrl() {
		return shopUrl;
	}

	public String getShopName() {
		return shopName;
	}

	public String getShopId() {
		return shopId;
	}

	public String getReviewType() {
		return reviewType;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public String getMallId() {
		return mallId;
	}

	/**
	 * The hook Android uses to rebuild GMReview objects from a Parcel, including when a
	 * GMReviewList unpacks its reviews list.
	 */
	public static final Parcelable.Creator<GMReview> CREATOR = new Creator<GMReview>() {
		
		@Override
		public GMReview createFromParcel(Parcel source) {
			return new GMReview(source);
		}

		@Override
		public GMReview[] newArray(int size) {
			return new GMReview[size];
		}
		
	};
	
	@Override
	public int describeContents() {
		// Zero, because nothing here is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Keys mirror the Parcel constructor. Order does not matter within a Bundle, but every key
		// must match exactly.
		Bundle data = new Bundle();
		
		data.putString("mall_id", this.mallId);
		data.putString("unique_id", this.uniqueId);
		data.putString("member_id", this.memberId);
		data.putString("review_type", this.reviewType);
		data.putString("shop_id", this.shopId);
		data.putString("shop_name", this.shopName);
		data.putString("shop_url", this.shopUrl);
		data.putString("review", this.review);
		data.putString("nickname", this.nickname);
		data.putString("open_state", this.openState);
		data.putString("buy_state", this.buyState);
		data.putString("score", this.score);
		data.putString("title", this.title);
		data.putString("age", this.age);
		data.putString("sex", this.sex);
		data.putString("created_at", this.createdAt);
		data.putString("updated_at", this.updatedAt);
		data.putString("audit_state", this.auditState);
		data.putString("modify_state", this.modifyState);
		data.putString("order_number", this.orderNumber);
		data.putString("order_id", this.orderId);
		data.putString("order_date", this.orderDate);
		data.putString("reply_state", this.replyState);
		data.putString("reply", this.reply);
		data.putString("reply_created_at", this.replyCreatedAt);
		data.putString("reply_updated_at", this.replyUpdatedAt);
		
		// The whole Bundle is written as a single value, so the reader takes it back with one
		// readBundle call.
		dest.writeBundle(data);
	}

}
