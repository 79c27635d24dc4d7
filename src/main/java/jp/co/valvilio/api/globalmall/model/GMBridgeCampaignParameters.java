/*
 * Holds a campaign's coupon codes, spend and quantity limits, visibility flags, payment method,
 * discount, restrictions and bundle type, and moves them between three forms. JSON_ADAPTER reads
 * and writes JSON key by key and hands lists, enums and nested models to a shared Gson. The
 * Parcelable side packs every field into one Bundle keyed by name. A constructor copies from a
 * CampaignParameters. isVisible starts true and bundleType starts as MULTIPLE_GROUP, while other
 * fields start null, false or 0; JSON reading leaves missing or null values at those starting
 * values.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.valvilio.rakutenapi.model.PaymentMethod;
import com.valvilio.rakutenapi.model.campaign.CampaignParameters;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

public final class GMBridgeCampaignParameters implements Parcelable {

	@SerializedName("couponCode")
	private String couponCode;
	@SerializedName("originalCouponCode")
	private String originalCouponCode;
	@SerializedName("couponCodes")
	private ArrayList<String> couponCodes;
	/**
	 * The limits and minimums are held as strings, exactly as received.
	 */
	@SerializedName("rewardLimit")
	private String rewardLimit;
	@SerializedName("minimumSpend")
	private String minimumSpend;
	@SerializedName("minimumQuantity")
	private String minimumQuantity;
	@SerializedName("reuseLimit")
	private String reuseLimit;
	@SerializedName("isPrivate")
	private boolean isPrivate;
	/**
	 * Starts true, so a JSON object that omits isVisible, or gives it as null, yields a visible
	 * campaign.
	 */
	@SerializedName("isVisible")
	private boolean isVisible = true;
	@SerializedName("isMemberOnly")
	private boolean isMemberOnly;
	@SerializedName("paymentMethod")
	private PaymentMethod paymentMethod;
	@SerializedName("discountType")
	private GMBridgeDiscount.Type discountType;
	@SerializedName("discount")
	private GMBridgeDiscount discount;
    @SerializedName("restrictions")
    private GMCampaignRestriction restrictions;
	/**
	 * Stays 0 when no source supplies a value.
	 */
	@SerializedName("maximumQuantity")
	private int maximumQuantity;
	/**
	 * Kept when JSON omits or nulls bundleType; setBundleType can still set it to null.
	 */
	@SerializedName("bundleType")
	private GMBridgeCampaign.BundleType bundleType = GMBridgeCampaign.BundleType.MULTIPLE_GROUP;

    public final void setBundleType(GMBridgeCampaign.BundleType values) {
        bundleType = values;
    }

    public final GMBridgeCampaign.BundleType getBundleType() {
		return bundleType;
	}

    public final String getCouponCode() {
        return couponCode;
    }

    /** A shop coupon can only be offered with the code that acquires it. */
    public final boolean hasShopCouponParameters() {
        // For example, null or "" gives false and "ABC" gives true; a code of only spaces also
        // counts.
        return couponCode != null && !couponCode.isEmpty();
    }

	public final ArrayList<String> getCouponCodes() {
		return couponCodes;
	}

	public final void setCouponCode(String value) {
        couponCode = value;
    }

    public final GMBridgeDiscount getDiscount() {
        return discount;
    }

    public final void setCouponCodes(ArrayList<String> values) {
        couponCodes = values;
    }

	public final GMBridgeDiscount.Type getDiscountType() {
		return discountType;
	}

	public final void setDiscount(GMBridgeDiscount value) {
        discount = value;
    }

	@Override
	public final boolean equals(Object other) {
		// Compares every field except restrictions, enums by identity and the rest through
		// Objects.equals, so two instances that differ only in restrictions are equal.
		if (this == other) {
			return true;
		}
		if (!(other instanceof GMBridgeCampaignParameters)) {
			return false;
		}
		GMBridgeCampaignParameters parameters = (GMBridgeCampaignParameters)other;
		return Objects.equals(rewardLimit, parameters.rewardLimit)
				&& Objects.equals(couponCode, parameters.couponCode)
				&& Objects.equals(originalCouponCode, parameters.originalCouponCode)
				&& Objects.equals(couponCodes, parameters.couponCodes)
				&& Objects.equals(minimumSpend, parameters.minimumSpend)
				&& Objects.equals(minimumQuantity, parameters.minimumQuantity)
				&& Objects.equals(reuseLimit, parameters.reuseLimit)
				&& isPrivate == parameters.isPrivate
				&& isVisible == parameters.isVisible
				&& isMemberOnly == parameters.isMemberOnly
				&& Objects.equals(paymentMethod, parameters.paymentMethod)
				&& discountType == parameters.discountType
				&& Objects.equals(discount, parameters.discount)
				&& maximumQuantity == parameters.maximumQuantity
				&& bundleType == parameters.bundleType;
	}

	public final int getMaximumQuantity() {
		return maximumQuantity;
	}

	public final void setDiscountType(GMBridgeDiscount.Type value) {
        discountType = value;
    }

	public final String getMinimumQuantity() {
		return minimumQuantity;
	}

	public final void setMaximumQuantity(int values) {
        maximumQuantity = values;
    }

	public final String getMinimumSpend() {
		return minimumSpend;
	}

	public final void setMemberOnly(boolean value) {
        isMemberOnly = value;
    }

	@Override
	public final int hashCode() {
		// Built from rewardLimit alone, which equals also compares, so equal instances always
		// share a hash; a null rewardLimit hashes to 0.
		String string = rewardLimit;
		return string != null ? string.hashCode() : 0;
	}

	public final void setMinimumQuantity(String value) {
        minimumQuantity = value;
    }

	public final void setMinimumSpend(String value) {
        minimumSpend = value;
    }

    public final String getOriginalCouponCode() {
        return originalCouponCode;
    }

	public final void setOriginalCouponCode(String code) {
        originalCouponCode = code;
    }

    public final void setPaymentMethod(PaymentMethod value) {
        paymentMethod = value;
    }

	public final void setPrivate(boolean value) {
        isPrivate = value;
    }

    public final void setRestrictions(GMCampaignRestriction value) {
        restrictions = value;
    }

	public final void setReuseLimit(String value) {
        reuseLimit = value;
    }

    public final PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

	public final void setRewardLimit(String value) {
        rewardLimit = value;
    }

	public final void setVisible(boolean value) {
        isVisible = value;
    }

    public final GMCampaignRestriction getRestrictions() {
        return restrictions;
    }

	public final String getRewardLimit() {
		return rewardLimit;
	}

	public final String getReuseLimit() {
		return reuseLimit;
	}

    public final boolean isMemberOnly() {
        return isMemberOnly;
    }

    public final boolean isPrivate() {
        return isPrivate;
    }

    public final boolean isVisible() {
        return isVisible;
    }

	public static final TypeAdapter<GMBridgeCampaignParameters> JSON_ADAPTER = new TypeAdapter<GMBridgeCampaignParameters>() {
	// Lists, enums and nested models are handed to this shared Gson, so their JSON form depends on
	// whatever adapters it has registered.
	public final Gson gson = jp.co.valvilio.api.common.gson.GsonUtils.getDefault();
	// The generic type tells Gson that the list elements are strings, both when reading and when
	// writing.
	public final Type type = new TypeToken<ArrayList<String>>() {}.getType();

      	@Override
      	public final GMBridgeCampaignParameters read(JsonReader reader) throws IOException {
      		// Starts from the no-argument constructor, so any key missing from the JSON keeps its
      		// starting value.
      		GMBridgeCampaignParameters parameters = new GMBridgeCampaignParameters();
      		reader.beginObject();
      		while (reader.hasNext()) {
      			String name = reader.nextName();
      			// A JSON null is consumed and ignored rather than assigned; for example,
      			// "bundleType": null still leaves MULTIPLE_GROUP.
      			if (reader.peek() == JsonToken.NULL) {
      		        reader.skipValue();
				} else {
					switch (name) {
						case "couponCode":
							parameters.setCouponCode(reader.nextString());
							// continue restarts the while loop, so only names that match no case
							// reach the skipValue below.
							continue;
						case "originalCouponCode":
							parameters.setOriginalCouponCode(reader.nextString());
							continue;
						case "couponCodes":
							parameters.setCouponCodes(gson.fromJson(reader, type));
							continue;
						case "rewardLimit":
							// nextString also accepts a JSON number, so 500 is stored as "500".
							parameters.setRewardLimit(reader.nextString());
							continue;
						case "minimumSpend":
							parameters.setMinimumSpend(reader.nextString());
							continue;
						case "minimumQuantity":
							parameters.setMinimumQuantity(reader.nextString());
							continue;
						case "reuseLimit":
							parameters.setReuseLimit(reader.nextString());
							continue;
						case "maximumQuantity":
							// nextInt also accepts a quoted integer such as "3"; a value that is
							// not a whole number throws.
							parameters.setMaximumQuantity(reader.nextInt());
							continue;
						case "isVisible":
                            parameters.setVisible(reader.nextBoolean());
                            continue;
						case "isMemberOnly":
                            parameters.setMemberOnly(reader.nextBoolean());
                            continue;
						case "isPrivate":
                            parameters.setPrivate(reader.nextBoolean());
							continue;
						case "discountType":
							parameters.setDiscountType(gson.fromJson(reader, GMBridgeDiscount.Type.class));
							continue;
						case "discount":
							parameters.setDiscount(gson.fromJson(reader, GMBridgeDiscount.class));
							continue;
                        case "restrictions":
                            parameters.setRestrictions(gson.fromJson(reader, GMCampaignRestriction.class));
                            continue;
						case "paymentMethod":
                            parameters.setPaymentMethod(gson.fromJson(reader, PaymentMethod.class));
							continue;
						case "bundleType":
							parameters.setBundleType(gson.fromJson(reader, GMBridgeCampaign.BundleType.class));
							continue;
					}
	      			// The value of an unknown key is consumed so the reader lands on the next
	      			// name.
	      			reader.skipValue();
				}
        	}
        	// Every value has been consumed by now, so the reader sits at the closing brace.
        	reader.endObject();
        	return parameters;
      	}

      	@Override
      	public final void write(JsonWriter writer, GMBridgeCampaignParameters parameters) throws IOException {
			if (parameters == null) {
				writer.nullValue();
				return;
			}
			writer.beginObject();
			// Each object field is written only when set, so on reading a missing key leaves the
			// field null again.
			String key = "couponCode";
			String couponCode = parameters.couponCode;
			if (couponCode != null) {
				writer.name(key);
				writer.value(couponCode);
			}
			key = "originalCouponCode";
			String originalCouponCode = parameters.originalCouponCode;
			if (originalCouponCode != null) {
				writer.name(key);
				writer.value(originalCouponCode);
			}
			key = "couponCodes";
			ArrayList<String> couponCodes = parameters.couponCodes;
			if (couponCodes != null) {
				writer.name(key);
				// Written through the same generic type used when reading.
				gson.toJson(couponCodes, type, writer);
			}
			key = "minimumSpend";
			String minimumSpend = parameters.minimumSpend;
			if (minimumSpend != null) {
				writer.name(key);
				writer.value(minimumSpend);
			}
			key = "reuseLimit";
			String reuseLimit = parameters.reuseLimit;
			if (reuseLimit != null) {
				writer.name(key);
				writer.value(reuseLimit);
			}
			key = "minimumQuantity";
			String minimumQuantity = parameters.minimumQuantity;
			if (minimumQuantity != null) {
				writer.name(key);
				writer.value(minimumQuantity);
			}
			key = "rewardLimit";
			String rewardLimit = parameters.rewardLimit;
			if (rewardLimit != null) {
				writer.name(key);
				writer.value(rewardLimit);
			}
			key = "paymentMethod";
			PaymentMethod paymentMethod = parameters.paymentMethod;
			if (paymentMethod != null) {
				writer.name(key);
				gson.toJson(paymentMethod, PaymentMethod.class, writer);
			}
			key = "discountType";
			GMBridgeDiscount.Type discountType = parameters.discountType;
			if (discountType != null) {
				writer.name(key);
				gson.toJson(discountType, GMBridgeDiscount.Type.class, writer);
			}
			key = "discount";
			GMBridgeDiscount discount = parameters.discount;
			if (discount != null) {
				writer.name(key);
				gson.toJson(discount, GMBridgeDiscount.class, writer);
			}
			key = "restrictions";
			GMCampaignRestriction restrictions = parameters.restrictions;
			if (restrictions != null) {
				writer.name(key);
				gson.toJson(restrictions, GMCampaignRestriction.class, writer);
			}
			// Unlike the object fields above, bundleType is written even when null.
			key = "bundleType";
			writer.name(key);
			gson.toJson(parameters.bundleType, GMBridgeCampaign.BundleType.class, writer);
			// Primitives are always written, so maximumQuantity 0 and false flags appear
			// explicitly; the key order differs from read, which matches by name.
			writer.name("maximumQuantity");
			writer.value(parameters.maximumQuantity);
			writer.name("isPrivate");
            writer.value(parameters.isPrivate());
            writer.name("isVisible");
            writer.value(parameters.isVisible());
            writer.name("isMemberOnly");
            writer.value(parameters.isMemberOnly());
			writer.endObject();
        }
   	};

  	/**
  	 * Rebuilds each instance through the Parcel constructor, which reads the single Bundle that
  	 * writeToParcel wrote.
  	 */
  	public static final Creator<GMBridgeCampaignParameters> CREATOR = new Creator<GMBridgeCampaignParameters>() {

      	@Override
      	public final GMBridgeCampaignParameters createFromParcel(Parcel source) {
            return new GMBridgeCampaignParameters(source);
    	}

      	@Override
      	public final GMBridgeCampaignParameters[] newArray(int size) {
            return new GMBridgeCampaignParameters[size];
    	}
 	};

	@Override
	public final int describeContents() {
    	// No file descriptors are written.
    	return 0;
  	}

  	@Override
  	public final void writeToParcel(Parcel parcel, int flags) {
        // All fields go into one Bundle under their JSON names, so the read side fetches by key
        // and the order of fields does not matter.
        Bundle b = new Bundle();
        b.putString("rewardLimit", rewardLimit);
        b.putBoolean("isPrivate", isPrivate);
        b.putString("couponCode", couponCode);
        b.putString("originalCouponCode", originalCouponCode);
        b.putStringArrayList("couponCodes", couponCodes);
        b.putParcelable("paymentMethod", paymentMethod);
        b.putString("minimumSpend", minimumSpend);
        b.putBoolean("isMemberOnly", isMemberOnly);
        b.putString("minimumQuantity", minimumQuantity);
        b.putString("reuseLimit", reuseLimit);
        b.putBoolean("isVisible", isVisible);
        b.putParcelable("discount",discount);
        b.putParcelable("restrictions", restrictions);
        // Enums travel as their constant name; a null enum is left out and reads back as null.
        if (discountType != null) {
            b.putString("discountType", discountType.name());
        }
        b.putInt("maximumQuantity", maximumQuantity);
        if (bundleType != null) {
            String b_tp = bundleType.name();
            b.putString("bundleType", b_tp);
        }
        // The whole Bundle is a single parcel entry, so reading must take exactly one Bundle.
        parcel.writeBundle(b);
  	}

  	/**
  	 * Used by JSON_ADAPTER.read; fields start at their declared values.
  	 */
  	public GMBridgeCampaignParameters() {}

  	/**
  	 * Copies from the API model and turns its nullable wrappers and type names into this class's
  	 * primitives and enums.
  	 */
  	public GMBridgeCampaignParameters(CampaignParameters parameters) {
        couponCode = parameters.getCouponCode();
        originalCouponCode = parameters.getOriginalCouponCode();
        couponCodes = GMBridgeCampaign.toArrayList(parameters.getCouponCodes());
        rewardLimit = parameters.getRewardLimit();
        minimumSpend = parameters.getMinimumSpend();
        minimumQuantity = parameters.getMinimumQuantity();
        reuseLimit = parameters.getReuseLimit();
        // A null Boolean leaves the starting value, so a missing isVisible stays true.
        if (parameters.isPrivate() != null) {
            isPrivate = parameters.isPrivate();
        }
        if (parameters.isVisible() != null) {
            isVisible = parameters.isVisible();
        }
        if (parameters.isMemberOnly() != null) {
            isMemberOnly = parameters.isMemberOnly();
        }
        paymentMethod = parameters.getPaymentMethod();
        // Unknown type names leave discountType and bundleType at their defaults.
        if (parameters.getDiscountType() != null) {
            try {
                // valueOf needs the exact constant name, case included, so a lowercase name throws
                // and is ignored.
                discountType = GMBridgeDiscount.Type.valueOf(parameters.getDiscountType());
            } catch (Exception ignore) {
            }
        }
        if (parameters.getDiscount() != null) {
            // The discount is converted into a new GMBridgeDiscount rather than held as given.
            discount = new GMBridgeDiscount(parameters.getDiscount());
        }
        if (parameters.getRestrictions() != null) {
            // Only members and rcategories are copied into a fresh restriction.
            restrictions = new GMCampaignRestriction();
            restrictions.setMembers(GMBridgeCampaign.toArrayList(parameters.getRestrictions().getMembers()));
            restrictions.setRcategories(GMBridgeCampaign.toArrayList(parameters.getRestrictions().getRcategories()));
        }
        // A null value leaves maximumQuantity at 0.
        if (parameters.getMaximumQuantity() != null) {
            maximumQuantity = parameters.getMaximumQuantity();
        }
        if (parameters.getBundleType() != null) {
            try {
                bundleType = GMBridgeCampaign.BundleType.valueOf(parameters.getBundleType());
            } catch (Exception ignore) {
            }
        }
    }

  	public GMBridgeCampaignParameters(Parcel parcel) {
      	// The class loader is needed to rebuild the nested Parcelable values, paymentMethod,
      	// discount and restrictions.
      	Bundle bundle = parcel.readBundle(GMBridgeCampaignParameters.class.getClassLoader());
        // The keys match those written by writeToParcel and can be read in any order.
        rewardLimit = bundle.getString("rewardLimit");
      	isPrivate = bundle.getBoolean("isPrivate");
      	couponCode = bundle.getString("couponCode");
      	originalCouponCode = bundle.getString("originalCouponCode");
        couponCodes = bundle.getStringArrayList("couponCodes");
		paymentMethod = bundle.getParcelable("paymentMethod");
		minimumSpend = bundle.getString("minimumSpend");
		isMemberOnly = bundle.getBoolean("isMemberOnly");
		minimumQuantity = bundle.getString("minimumQuantity");
		reuseLimit = bundle.getString("reuseLimit");
		// getBoolean gives false for a missing key, but writeToParcel always stores isVisible, so
		// the written value comes back.
		isVisible = bundle.getBoolean("isVisible");
		discount = bundle.getParcelable("discount");
		restrictions = bundle.getParcelable("restrictions");
		String discountTypeName = bundle.getString("discountType");
		// The stored name came from name(), so valueOf finds the same constant; a missing key
		// gives null.
		discountType = discountTypeName != null ? GMBridgeDiscount.Type.valueOf(discountTypeName) : null;
		// writeToParcel leaves out a null bundle type
		String bundleTypeName = bundle.getString("bundleType");
		// A missing key gives null here, not the MULTIPLE_GROUP starting value.
		bundleType = bundleTypeName != null ? GMBridgeCampaign.BundleType.valueOf(bundleTypeName) : null;
		// getInt gives 0 for a missing key.
		maximumQuantity = bundle.getInt("maximumQuantity");

    }
}
