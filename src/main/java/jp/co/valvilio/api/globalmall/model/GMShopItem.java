/*
 * Holds one shop item for the mall screens and moves it between three shapes. The ShopItem
 * constructor copies an API response into bridge model types, the static jsonAdapter writes and
 * reads the same fields as JSON, and the Parcel constructor with writeToParcel packs them into a
 * single Bundle so the item can be passed between Android components. The JSON adapter and the
 * Bundle use the same key strings. Campaigns read from JSON go through setCampaigns, so they
 * arrive null-free and sorted, while the stock and availability queries walk the variant array and
 * need it to be non-null.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.valvilio.rakutenapi.model.common.PeriodicCampaign;
import com.valvilio.rakutenapi.model.common.ShopItem;
import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

import jp.co.valvilio.api.common.gson.GsonUtils;
import jp.co.valvilio.api.utils.ModelUtils;

public final class GMShopItem implements Parcelable {
    public static final TypeAdapter<GMShopItem> jsonAdapter = new TypeAdapter() {
        // Delegate for nested bridge types, arrays and the label list; the adapter itself writes
        // only the top-level object and its plain string, boolean and number values.
        public final Gson gson = GsonUtils.getDefault();
        // Captured once so that Gson knows the labels list holds GMLabel elements; ArrayList.class
        // alone would carry no element type.
        public final Type labelListType = new ItemLabelListToken().getType();

        // Writes a JSON object in which each String, array or nested field appears only when
        // non-null. The four flags and rakutenCategoryId are always written, so a freshly
        // constructed item still produces
        // {"isAdultOnly":false,"isGiftWrappable":false,"isFreeShipping":false,"isInventoryHidden":false,"rakutenCategoryId":0}.
        // periodicCampaigns, which read() accepts, is not among the written keys.
        @Override
        public void write(JsonWriter jsonWriter, Object o) throws IOException {
            // Casting null is allowed in Java, so the cast can come before the check, and a null
            // item is written as a JSON null.
            GMShopItem gmShopItem = (GMShopItem) o;
            if (gmShopItem == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            String itemId = gmShopItem.getItemId();
            if (itemId != null) {
                jsonWriter.name("itemId");
                jsonWriter.value(itemId);
            }
            String merchantId = gmShopItem.getMerchantId();
            if (merchantId != null) {
                jsonWriter.name("merchantId");
                jsonWriter.value(merchantId);
            }
            String shopId = gmShopItem.getShopId();
            if (shopId != null) {
                jsonWriter.name("shopId");
                jsonWriter.value(shopId);
            }
            String baseSku = gmShopItem.getBaseSku();
            if (baseSku != null) {
                jsonWriter.name("baseSku");
                jsonWriter.value(baseSku);
            }
            String name = gmShopItem.getName();
            if (name != null) {
                jsonWriter.name("name");
                jsonWriter.value(name);
            }
            String tagline = gmShopItem.getTagline();
            if (tagline != null) {
                jsonWriter.name("tagline");
                jsonWriter.value(tagline);
            }
            String descriptionHtml = gmShopItem.getDescriptionHtml();
            if (descriptionHtml != null) {
                jsonWriter.name("descriptionHtml");
                jsonWriter.value(descriptionHtml);
            }
            String subDescriptionHtml = gmShopItem.getSubDescriptionHtml();
            if (subDescriptionHtml != null) {
                jsonWriter.name("subDescriptionHtml");
                jsonWriter.value(subDescriptionHtml);
            }
            String brand = gmShopItem.getBrand();
            if (brand != null) {
                jsonWriter.name("brand");
                jsonWriter.value(brand);
            }
            // Primitive flags have no null state, so they are written unconditionally, false
            // included.
            jsonWriter.name("isAdultOnly");
            jsonWriter.value(gmShopItem.isAdultOnly());
            jsonWriter.name("isGiftWrappable");
            jsonWriter.value(gmShopItem.isGiftWrappable());
            jsonWriter.name("isFreeShipping");
            jsonWriter.value(gmShopItem.isFreeShipping());
            jsonWriter.name("isInventoryHidden");
            jsonWriter.value(gmShopItem.isInventoryHidden());
            GMBridgeItemDuration duration = gmShopItem.getDuration();
            if (duration != null) {
                jsonWriter.name("duration");
                // Nested values go through gson with an explicit class, so whatever adapter gson
                // has registered for that type does the writing.
                this.gson.toJson((Object) duration, GMBridgeItemDuration.class, jsonWriter);
            }
            String searchableStartTime = gmShopItem.getSearchableStartTime();
            if (searchableStartTime != null) {
                jsonWriter.name("searchableStartTime");
                jsonWriter.value(searchableStartTime);
            }
            String searchableEndTime = gmShopItem.getSearchableEndTime();
            if (searchableEndTime != null) {
                jsonWriter.name("searchableEndTime");
                jsonWriter.value(searchableEndTime);
            }
            GMBridgeShopShippingMethod[] shopShippingMethods = gmShopItem.getShopShippingMethods();
            if (shopShippingMethods != null) {
                jsonWriter.name("shopShippingMethods");
                this.gson.toJson((Object) shopShippingMethods, GMBridgeShopShippingMethod[].class, jsonWriter);
            }
            GMBridgeShopPaymentMethod[] shopPaymentMethods = gmShopItem.getShopPaymentMethods();
            if (shopPaymentMethods != null) {
                jsonWriter.name("shopPaymentMethods");
                this.gson.toJson((Object) shopPaymentMethods, GMBridgeShopPaymentMethod[].class, jsonWriter);
            }
            GMBridgeShopCategory[] shopCategories = gmShopItem.getShopCategories();
            if (shopCategories != null) {
                jsonWriter.name("shopCategories");
                this.gson.toJson((Object) shopCategories, GMBridgeShopCategory[].class, jsonWriter);
            }
            jsonWriter.name("rakutenCategoryId");
            // The widening cast picks JsonWriter's value(long) overload; an unset category is
            // written as 0.
            jsonWriter.value((long) gmShopItem.getRakutenCategoryId());
            GMBridgeItemImage[] images = gmShopItem.getImages();
            if (images != null) {
                jsonWriter.name("images");
                this.gson.toJson((Object) images, GMBridgeItemImage[].class, jsonWriter);
            }
            String[] variantLabels = gmShopItem.getVariantLabels();
            if (variantLabels != null) {
                jsonWriter.name("variantLabels");
                // Written as a JSON array of strings through gson so that null entries inside the
                // array are emitted as JSON nulls rather than failing.
                this.gson.toJson((Object) variantLabels, String[].class, jsonWriter);
            }
            GMBridgeShopItemVariant[] variants = gmShopItem.getVariants();
            if (variants != null) {
                jsonWriter.name("variants");
                this.gson.toJson((Object) variants, GMBridgeShopItemVariant[].class, jsonWriter);
            }
            String lastModified = gmShopItem.getLastModified();
            if (lastModified != null) {
                jsonWriter.name("lastModified");
                jsonWriter.value(lastModified);
            }
            GMBridgeCampaign[] campaigns = gmShopItem.getCampaigns();
            if (campaigns != null) {
                jsonWriter.name("campaigns");
                this.gson.toJson((Object) campaigns, GMBridgeCampaign[].class, jsonWriter);
            }
            ArrayList<GMLabel> labels = gmShopItem.getLabels();
            if (labels != null) {
                jsonWriter.name("labels");
                // labelListType is passed instead of labels.getClass() so the GMLabel element type
                // reaches gson.
                this.gson.toJson((Object) labels, this.labelListType, jsonWriter);
            }
            String videoUrl = gmShopItem.getVideoUrl();
            if (videoUrl != null) {
                jsonWriter.name("videoUrl");
                jsonWriter.value(videoUrl);
            }
            String ncc = gmShopItem.getNcc();
            if (ncc != null) {
                jsonWriter.name("ncc");
                jsonWriter.value(ncc);
            }
            String bsmi = gmShopItem.getBsmi();
            if (bsmi != null) {
                jsonWriter.name("bsmi");
                jsonWriter.value(bsmi);
            }
            jsonWriter.endObject();
        }

        // Starts from an empty item and fills only the keys it recognises, each read with the
        // reader call for its expected JSON type. Keys may come in any order, and a repeated key
        // overwrites the earlier value. The input must be an object, because beginObject is called
        // before anything else.
        @Override
        public Object read(JsonReader jsonReader) throws IOException {
            GMShopItem gmShopItem = new GMShopItem();
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // A JSON null for any key is skipped, so the field keeps its constructor default
                // (null, false or 0) instead of reaching nextString, nextBoolean or nextInt, which
                // throw on a null token.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    continue;
                }
                // Every recognised key ends with continue; only the default branch falls through
                // to the skipValue after the switch.
                switch (name) {
                    case "subDescriptionHtml":
                        gmShopItem.setSubDescriptionHtml(jsonReader.nextString());
                        continue;
                    case "duration":
                        gmShopItem.setDuration((GMBridgeItemDuration) this.gson.fromJson(jsonReader, GMBridgeItemDuration.class));
                        continue;
                    case "shopCategories":
                        gmShopItem.setShopCategories((GMBridgeShopCategory[]) this.gson.fromJson(jsonReader, GMBridgeShopCategory[].class));
                        continue;
                    case "tagline":
                        gmShopItem.setTagline(jsonReader.nextString());
                        continue;
                    case "variantLabels":
                        gmShopItem.setVariantLabels((String[]) this.gson.fromJson(jsonReader, String[].class));
                        continue;
                    case "searchableEndTime":
                        gmShopItem.setSearchableEndTime(jsonReader.nextString());
                        continue;
                    case "variants":
                        gmShopItem.setVariants((GMBridgeShopItemVariant[]) this.gson.fromJson(jsonReader, GMBridgeShopItemVariant[].class));
                        continue;
                    case "images":
                        gmShopItem.setImages((GMBridgeItemImage[]) this.gson.fromJson(jsonReader, GMBridgeItemImage[].class));
                        continue;
                    case "itemId":
                        // nextString also returns a JSON number in string form, so an itemId sent
                        // as 12345 is stored as "12345".
                        gmShopItem.setItemId(jsonReader.nextString());
                        continue;
                    case "labels":
                        // Unchecked cast: the list gson builds from labelListType holds GMLabel
                        // elements.
                        gmShopItem.setLabels((ArrayList) this.gson.fromJson(jsonReader, this.labelListType));
                        continue;
                    case "isInventoryHidden":
                        // nextBoolean accepts only a JSON true or false; a quoted "true" throws
                        // IllegalStateException.
                        gmShopItem.setInventoryHidden(jsonReader.nextBoolean());
                        continue;
                    case "shopId":
                        gmShopItem.setShopId(jsonReader.nextString());
                        continue;
                    case "baseSku":
                        gmShopItem.setBaseSku(jsonReader.nextString());
                        continue;
                    case "merchantId":
                        gmShopItem.setMerchantId(jsonReader.nextString());
                        continue;
                    case "searchableStartTime":
                        gmShopItem.setSearchableStartTime(jsonReader.nextString());
                        continue;
                    case "shopPaymentMethods":
                        gmShopItem.setShopPaymentMethods((GMBridgeShopPaymentMethod[]) this.gson.fromJson(jsonReader, GMBridgeShopPaymentMethod[].class));
                        continue;
                    case "isAdultOnly":
                        gmShopItem.setAdultOnly(jsonReader.nextBoolean());
                        continue;
                    case "isFreeShipping":
                        gmShopItem.setFreeShipping(jsonReader.nextBoolean());
                        continue;
                    case "campaigns":
                        // Routed through setCampaigns, so null entries in the JSON array are
                        // dropped and the rest are sorted by end time, then name.
                        gmShopItem.setCampaigns((GMBridgeCampaign[]) this.gson.fromJson(jsonReader, GMBridgeCampaign[].class));
                        continue;
                    case "ncc":
                        gmShopItem.setNcc(jsonReader.nextString());
                        continue;
                    case "bsmi":
                        gmShopItem.setBsmi(jsonReader.nextString());
                        continue;
                    case "name":
                        gmShopItem.setName(jsonReader.nextString());
                        continue;
                    case "brand":
                        gmShopItem.setBrand(jsonReader.nextString());
                        continue;
                    case "rakutenCategoryId":
                        // nextInt takes an integral number or a numeric string and throws
                        // NumberFormatException for values such as 1.5 or 3000000000 that do not
                        // fit an int.
                        gmShopItem.setRakutenCategoryId(jsonReader.nextInt());
                        continue;
                    case "isGiftWrappable":
                        gmShopItem.setGiftWrappable(jsonReader.nextBoolean());
                        continue;
                    case "descriptionHtml":
                        gmShopItem.setDescriptionHtml(jsonReader.nextString());
                        continue;
                    case "videoUrl":
                        gmShopItem.setVideoUrl(jsonReader.nextString());
                        continue;
                    case "periodicCampaigns":
                        // PeriodicCampaign from the API model package is stored as read, without
                        // conversion to a bridge type.
                        gmShopItem.setPeriodicCampaigns((PeriodicCampaign[]) this.gson.fromJson(jsonReader, PeriodicCampaign[].class));
                        continue;
                    case "shopShippingMethods":
                        gmShopItem.setShopShippingMethods((GMBridgeShopShippingMethod[]) this.gson.fromJson(jsonReader, GMBridgeShopShippingMethod[].class));
                        continue;
                    case "lastModified":
                        gmShopItem.setLastModified(jsonReader.nextString());
                        continue;
                    default:
                        break;
                }
                // Unknown keys are skipped
                jsonReader.skipValue();
            }
            jsonReader.endObject();
            return gmShopItem;
        }
    };
    @SerializedName("duration")
    private GMBridgeItemDuration duration;
    @SerializedName("name")
    private String name;
    @SerializedName("tagline")
    private String tagline;

    @SerializedName("images")
    private GMBridgeItemImage[] mImages;

    @SerializedName("variantLabels")
    private String[] mVariantLabels;

    @SerializedName("variants")
    private GMBridgeShopItemVariant[] mVariants;

    /**
     * Like the other primitive flags, this stays false whenever a source has no value for it.
     */
    @SerializedName("isAdultOnly")
    private boolean adultOnly;
    @SerializedName("baseSku")
    private String baseSku;
    @SerializedName("bsmi")
    private String bsmi;
    @SerializedName("brand")
    private String brand;

    @SerializedName("campaigns")
    private GMBridgeCampaign[] campaigns;
    @SerializedName("descriptionHtml")
    private String descriptionHtml;

    @SerializedName("isFreeShipping")
    private boolean freeShipping;
    @SerializedName("isGiftWrappable")
    private boolean giftWrappable;

    @SerializedName("isInventoryHidden")
    private boolean inventoryHidden;
    @SerializedName("itemId")
    private String itemId;

    @SerializedName("labels")
    private ArrayList<GMLabel> labels;
    @SerializedName("lastModified")
    private String lastModified;

    @SerializedName("merchantId")
    private String merchantId;
    @SerializedName("ncc")
    private String ncc;

    /**
     * Stays 0 when the ShopItem value is null, when the JSON omits the key or sends null, and when
     * the Bundle lacks the key.
     */
    @SerializedName("rakutenCategoryId")
    private int rakutenCategoryId;
    @SerializedName("shopCategories")
    private GMBridgeShopCategory[] shopCategories;
    @SerializedName("shopId")
    private String shopId;

    @SerializedName("shopPaymentMethods")
    private GMBridgeShopPaymentMethod[] shopPaymentMethods;
    @SerializedName("shopShippingMethods")
    private GMBridgeShopShippingMethod[] shopShippingMethods;
    /**
     * Filled by the ShopItem constructor, read() and setPeriodicCampaigns, but written neither by
     * the JSON adapter nor into the Parcel.
     */
    @SerializedName("periodicCampaigns")
    private PeriodicCampaign[] periodicCampaigns;

    @SerializedName("searchableEndTime")
    private String searchableEndTime;
    @SerializedName("searchableStartTime")
    private String searchableStartTime;
    @SerializedName("subDescriptionHtml")
    private String subDescriptionHtml;
    @SerializedName("videoUrl")
    private String videoUrl;


    /**
     * Used by jsonAdapter.read, which then fills the fields through the setters.
     */
    public GMShopItem() {
    }

    /**
     * Copies a response ShopItem field by field. Each list becomes a fresh array of bridge objects
     * built element by element, strings are assigned as they are, and each boxed Boolean or
     * Integer is unboxed only when non-null, so a missing value leaves false or 0. A null shopItem
     * throws at its first use.
     */
    public GMShopItem(ShopItem shopItem) {
        if (shopItem.getDuration() != null) {
            duration = new GMBridgeItemDuration();
            duration.setLiveStartTime(shopItem.getDuration().getLiveStartTime());
            duration.setLiveEndTime(shopItem.getDuration().getLiveEndTime());
        }
        name = shopItem.getName();
        tagline = shopItem.getTagline();
        if (shopItem.getImages() != null) {
            // The array is sized from the list so index i maps one to one; a list of 3 images
            // fills mImages[0] to mImages[2].
            mImages = new GMBridgeItemImage[shopItem.getImages().size()];
            for (int i = 0; i < mImages.length; i++) {
                mImages[i] = new GMBridgeItemImage(shopItem.getImages().get(i));
            }
        }
        mVariantLabels = GMBridgeCampaign.toStringArray(shopItem.getVariantLabels());
        if (shopItem.getVariants() != null) {
            mVariants = new GMBridgeShopItemVariant[shopItem.getVariants().size()];
            for (int i = 0; i < mVariants.length; i++) {
                mVariants[i] = new GMBridgeShopItemVariant(shopItem.getVariants().get(i));
            }
        }
        // isAdultOnly() returns a boxed Boolean here, and unboxing a null would throw
        // NullPointerException, hence the guard; the same pattern repeats for the other flags and
        // the category id.
        if (shopItem.isAdultOnly() != null) {
            adultOnly = shopItem.isAdultOnly();
        }
        baseSku = shopItem.getBaseSku();
        bsmi = shopItem.getBsmi();
        brand = shopItem.getBrand();
        // Assigned directly rather than through setCampaigns, so these campaigns keep the
        // response's order and are not sorted.
        if (shopItem.getCampaigns() != null) {
            campaigns = new GMBridgeCampaign[shopItem.getCampaigns().size()];
            for (int i = 0; i < campaigns.length; i++) {
                campaigns[i] = new GMBridgeCampaign(shopItem.getCampaigns().get(i));
            }
        }
        descriptionHtml = shopItem.getDescriptionHtml();
        if (shopItem.isFreeShipping() != null) {
            freeShipping = shopItem.isFreeShipping();
        }
        if (shopItem.isGiftWrappable() != null) {
            giftWrappable = shopItem.isGiftWrappable();
        }
        if (shopItem.isInventoryHidden() != null) {
            inventoryHidden = shopItem.isInventoryHidden();
        }
        itemId = shopItem.getItemId();
        if (shopItem.getLabels() != null) {
            labels = new ArrayList<>();
            // Labels stay an ArrayList rather than an array, which is the shape the Bundle's
            // putParcelableArrayList needs.
            for (ShopItemResponse.Label label : shopItem.getLabels()) {
                labels.add(new GMLabel(label));
            }
        }
        lastModified = shopItem.getLastModified();
        merchantId = shopItem.getMerchantId();
        ncc = shopItem.getNcc();
        if (shopItem.getRakutenCategoryId() != null) {
            rakutenCategoryId = shopItem.getRakutenCategoryId();
        }
        if (shopItem.getShopCategories() != null) {
            shopCategories = new GMBridgeShopCategory[shopItem.getShopCategories().size()];
            for (int i = 0; i < shopCategories.length; i++) {
                shopCategories[i] = new GMBridgeShopCategory(shopItem.getShopCategories().get(i));
            }
        }
        shopId = shopItem.getShopId();
        if (shopItem.getShopPaymentMethods() != null) {
            shopPaymentMethods = new GMBridgeShopPaymentMethod[shopItem.getShopPaymentMethods().size()];
            for (int i = 0; i < shopPaymentMethods.length; i++) {
                shopPaymentMethods[i] = new GMBridgeShopPaymentMethod(shopItem.getShopPaymentMethods().get(i));
            }
        }
        if (shopItem.getShopShippingMethods() != null) {
            shopShippingMethods = new GMBridgeShopShippingMethod[shopItem.getShopShippingMethods().size()];
            for (int i = 0; i < shopShippingMethods.length; i++) {
                shopShippingMethods[i] = new GMBridgeShopShippingMethod(shopItem.getShopShippingMethods().get(i));
            }
        }
        if (shopItem.getPeriodicCampaigns() != null) {
            // Passing a zero-length array lets toArray allocate a PeriodicCampaign[] of the right
            // size.
            periodicCampaigns = shopItem.getPeriodicCampaigns().toArray(new PeriodicCampaign[0]);
        }
        searchableEndTime = shopItem.getSearchableEndTime();
        searchableStartTime = shopItem.getSearchableStartTime();
        subDescriptionHtml = shopItem.getSubDescriptionHtml();
        videoUrl = shopItem.getVideoUrl();
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor, which reads
     * back the single Bundle that writeToParcel stored.
     */
    public static final Creator<GMShopItem> CREATOR = new Parcelable.Creator<GMShopItem>() {
        @Override
        public GMShopItem createFromParcel(Parcel parcel) {
            return new GMShopItem(parcel);
        }

        @Override
        public GMShopItem[] newArray(int size) {
            return new GMShopItem[size];
        }
    };

    public void setFreeShipping(boolean freeShipping) {
        this.freeShipping = freeShipping;
    }

    public void setGiftWrappable(boolean giftWrappable) {
        this.giftWrappable = giftWrappable;
    }

    public void setImages(GMBridgeItemImage[] images) {
        this.mImages = images;
    }

    public PeriodicCampaign[] getPeriodicCampaigns(){
        return this.periodicCampaigns;
    }


    public void setInventoryHidden(boolean inventoryHidden) {
        this.inventoryHidden = inventoryHidden;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setLabels(ArrayList<GMLabel> labels) {
        this.labels = labels;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public int getRakutenCategoryId() {
        return this.rakutenCategoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNcc(String ncc) {
        this.ncc = ncc;
    }

    public void setPeriodicCampaigns(PeriodicCampaign[] periodicCampaigns){
       this.periodicCampaigns = periodicCampaigns;
    }

    public String getSearchableEndTime() {
        return this.searchableEndTime;
    }

    public void setRakutenCategoryId(int rakutenCategoryId) {
        this.rakutenCategoryId = rakutenCategoryId;
    }

    public void setSearchableEndTime(String searchableEndTime) {
        this.searchableEndTime = searchableEndTime;
    }

    public void setSearchableStartTime(String searchableStartTime) {
        this.searchableStartTime = searchableStartTime;
    }

    public void setShopCategories(GMBridgeShopCategory[] shopCategories) {
        this.shopCategories = shopCategories;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopPaymentMethods(GMBridgeShopPaymentMethod[] shopPaymentMethods) {
        this.shopPaymentMethods = shopPaymentMethods;
    }

    public void setShopShippingMethods(GMBridgeShopShippingMethod[] shopShippingMethods) {
        this.shopShippingMethods = shopShippingMethods;
    }

    public String getSearchableStartTime() {
        return this.searchableStartTime;
    }

    public GMBridgeShopCategory[] getShopCategories() {
        return this.shopCategories;
    }

    public void setSubDescriptionHtml(String subDescriptionHtml) {
        this.subDescriptionHtml = subDescriptionHtml;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public void setVariantLabels(String[] variantLabels) {
        this.mVariantLabels = variantLabels;
    }

    public void setVariants(GMBridgeShopItemVariant[] variants) {
        this.mVariants = variants;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Restores each field from the one Bundle that writeToParcel placed in the parcel, so the keys
     * here must stay in step with that method. A missing string or array key yields null and a
     * missing boolean yields false.
     */
    public GMShopItem(Parcel parcel) {
        // The class loader lets the Bundle unparcel nested model types such as GMBridgeItemDuration and
        // GMBridgeItemImage.
        Bundle bundle = parcel.readBundle(GMShopItem.class.getClassLoader());
        this.itemId = bundle.getString("itemId");
        this.merchantId = bundle.getString("merchantId");
        this.shopId = bundle.getString("shopId");
        this.baseSku = bundle.getString("baseSku");
        this.name = bundle.getString("name");
        this.tagline = bundle.getString("tagline");
        this.descriptionHtml = bundle.getString("descriptionHtml");
        this.subDescriptionHtml = bundle.getString("subDescriptionHtml");
        this.brand = bundle.getString("brand");
        this.adultOnly = bundle.getBoolean("isAdultOnly");
        this.giftWrappable = bundle.getBoolean("isGiftWrappable");
        this.freeShipping = bundle.getBoolean("isFreeShipping");
        this.inventoryHidden = bundle.getBoolean("isInventoryHidden");
        this.duration = (GMBridgeItemDuration) bundle.getParcelable("duration");
        this.searchableStartTime = bundle.getString("searchableStartTime");
        this.searchableEndTime = bundle.getString("searchableEndTime");
        // After unparceling, getParcelableArray returns a Parcelable[], which cannot be cast
        // straight to GMBridgeShopShippingMethod[], so it is passed to
        // ModelUtils.copyParcelableArray together with the element class; the other typed arrays
        // below follow the same route.
        this.shopShippingMethods = ModelUtils.copyParcelableArray(GMBridgeShopShippingMethod.class, bundle.getParcelableArray("shopShippingMethods"));
        this.shopPaymentMethods = ModelUtils.copyParcelableArray(GMBridgeShopPaymentMethod.class, bundle.getParcelableArray("shopPaymentMethods"));
        // The explicit 0 default matches what the JSON path and the ShopItem constructor leave
        // when no category id is present.
        this.rakutenCategoryId = bundle.getInt("rakutenCategoryId", 0);
        this.shopCategories = ModelUtils.copyParcelableArray(GMBridgeShopCategory.class, bundle.getParcelableArray("shopCategories"));
        this.mImages = ModelUtils.copyParcelableArray(GMBridgeItemImage.class, bundle.getParcelableArray("images"));
        this.mVariantLabels = bundle.getStringArray("variantLabels");
        this.mVariants = ModelUtils.copyParcelableArray(GMBridgeShopItemVariant.class, bundle.getParcelableArray("variants"));
        this.lastModified = bundle.getString("lastModified");
        this.campaigns = ModelUtils.copyParcelableArray(GMBridgeCampaign.class, bundle.getParcelableArray("campaigns"));
        // getParcelableArrayList returns the list stored under the key; assigning it to
        // ArrayList<GMLabel> is unchecked.
        this.labels = bundle.getParcelableArrayList("labels");
        this.videoUrl = bundle.getString("videoUrl");
        this.ncc = bundle.getString("ncc");
        this.bsmi = bundle.getString("bsmi");
    }

    /**
     * Packs every field except periodicCampaigns into one Bundle and writes it as the parcel's
     * only content; flags is not used. Because Bundle values are looked up by key, the read side
     * does not depend on the order of these puts.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("itemId", this.itemId);
        bundle.putString("merchantId", this.merchantId);
        bundle.putString("shopId", this.shopId);
        bundle.putString("baseSku", this.baseSku);
        bundle.putString("name", this.name);
        bundle.putString("tagline", this.tagline);
        bundle.putString("descriptionHtml", this.descriptionHtml);
        bundle.putString("subDescriptionHtml", this.subDescriptionHtml);
        bundle.putString("brand", this.brand);
        bundle.putBoolean("isAdultOnly", this.adultOnly);
        bundle.putBoolean("isGiftWrappable", this.giftWrappable);
        bundle.putBoolean("isFreeShipping", this.freeShipping);
        bundle.putBoolean("isInventoryHidden", this.inventoryHidden);
        bundle.putParcelable("duration", this.duration);
        bundle.putString("searchableStartTime", this.searchableStartTime);
        bundle.putString("searchableEndTime", this.searchableEndTime);
        bundle.putParcelableArray("shopShippingMethods", this.shopShippingMethods);
        bundle.putParcelableArray("shopPaymentMethods", this.shopPaymentMethods);
        bundle.putInt("rakutenCategoryId", this.rakutenCategoryId);
        bundle.putParcelableArray("shopCategories", this.shopCategories);
        bundle.putParcelableArray("images", this.mImages);
        bundle.putStringArray("variantLabels", this.mVariantLabels);
        bundle.putParcelableArray("variants", this.mVariants);
        bundle.putString("lastModified", this.lastModified);
        bundle.putParcelableArray("campaigns", this.campaigns);
        // putParcelableArrayList accepts only an ArrayList of Parcelable elements, so GMLabel has
        // to implement Parcelable for this line to compile.
        bundle.putParcelableArrayList("labels", this.labels);
        bundle.putString("videoUrl", this.videoUrl);
        bundle.putString("ncc", this.ncc);
        bundle.putString("bsmi", this.bsmi);
        parcel.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning no CONTENTS_FILE_DESCRIPTOR flag is reported for this object.
        return 0;
    }

    /**
     * Returns the first variant whose sku equals the argument, or null when none does.
     * TextUtils.equals treats two nulls as equal, so findVariant(null) returns the first variant
     * that has a null sku. mVariants must be non-null, since Arrays.asList throws
     * NullPointerException for a null array.
     */
    public GMBridgeShopItemVariant findVariant(String sku) {
        for (GMBridgeShopItemVariant itemVariant : Arrays.asList(this.mVariants)) {
            if (TextUtils.equals(itemVariant.getSku(), sku)) {
                return itemVariant;
            }
        }
        return null;
    }

    public String getBaseSku() {
        return this.baseSku;
    }

    public String getItemId() {
        return this.itemId;
    }

    public String getShopId() {
        return this.shopId;
    }

    public ArrayList<GMLabel> getLabels() {
        return this.labels;
    }

    /**
     * Returns 0 when any variant is unlimited or any variant has exactly 0 left; otherwise sums
     * the positive quantities. Quantities 3, 5 and -1 give 8, because the negative value is
     * skipped; quantities 3 and 0 give 0; an empty variant array also gives 0. mVariants and every
     * variant's quantity must be non-null.
     */
    public int getStockQuantity() {
        int i = 0;
        // Unlimited stock is checked first, so a single unlimited variant yields 0 even when
        // another variant is at 0.
        for (GMBridgeShopItemVariant itemVariant : this.mVariants) {
            if (itemVariant.getQuantity().getUnlimited()) {
                return 0;
            }
        }
        // Runs only once no variant is unlimited, and walks the variant array a second time.
        if (hasOutOfStockVariant()) {
            return 0;
        }
        for (GMBridgeShopItemVariant itemVariant : this.mVariants) {
            int stock = itemVariant.getQuantity().getValue();
            if (stock > 0) {
                i += stock;
            }
        }
        return i;
    }

    /**
     * Same as getStockQuantity without the out-of-stock check: quantities 3 and 0 give 3 here but
     * 0 there. Any unlimited variant still yields 0, and a null variant array throws.
     */
    public int getInventoryQuantity() {
        for (GMBridgeShopItemVariant itemVariant : this.mVariants) {
            if (itemVariant.getQuantity().getUnlimited()) {
                return 0;
            }
        }
        int i = 0;
        for (GMBridgeShopItemVariant itemVariant : this.mVariants) {
            int quantity = itemVariant.getQuantity().getValue();
            if (quantity > 0) {
                i += quantity;
            }
        }
        return i;
    }

    public String getName() {
        return this.name;
    }

    public String[] getVariantLabels() {
        return this.mVariantLabels;
    }

    public String getLastModified() {
        return this.lastModified;
    }

    public GMBridgeShopItemVariant[] getVariants() {
        return this.mVariants;
    }

    /**
     * The only variant query that accepts a null array; it returns false for null, an empty array
     * or exactly one variant.
     */
    public boolean hasMultipleVariants() {
        return this.mVariants != null && this.mVariants.length > 1;
    }

    public String getMerchantId() {
        return this.merchantId;
    }

    public boolean isAdultOnly() {
        return this.adultOnly;
    }

    public boolean isFreeShipping() {
        return this.freeShipping;
    }

    public boolean isGiftWrappable() {
        return this.giftWrappable;
    }

    public String getTagline() {
        return this.tagline;
    }

    public void setDuration(GMBridgeItemDuration duration) {
        this.duration = duration;
    }

    /**
     * Only an exact 0 counts as out of stock, so a variant at -1 does not make this true. Throws
     * NullPointerException on a null variant array.
     */
    public boolean hasOutOfStockVariant() {
        for (GMBridgeShopItemVariant itemVariant : this.mVariants) {
            if (itemVariant.getQuantity().getValue() == 0) {
                return true;
            }
        }
        return false;
    }

    public void setAdultOnly(boolean adultOnly) {
        this.adultOnly = adultOnly;
    }

    public void setBaseSku(String baseSku) {
        this.baseSku = baseSku;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBsmi(String bsmi) {
        this.bsmi = bsmi;
    }

    public String getNcc() {
        return this.ncc;
    }

    /**
     * Drops null entries and sorts the remainder with CampaignComparator (end time, then name)
     * into a new array, leaving the caller's array in its original order. A null argument is
     * stored as null.
     */
    public void setCampaigns(GMBridgeCampaign[] campaigns) {
        if (campaigns != null) {
            ArrayList nonNullList = new ArrayList();
            for (GMBridgeCampaign campaign : campaigns) {
                if (campaign != null) {
                    nonNullList.add(campaign);
                }
            }
            // toArray with a typed empty array returns a real GMBridgeCampaign[], so this cast
            // from the raw list succeeds.
            GMBridgeCampaign[] nonNullCampaigns = (GMBridgeCampaign[]) nonNullList.toArray(new GMBridgeCampaign[0]);
            // The comparator reads every campaign, so nulls must already have been
            // removed before sorting.
            Arrays.sort(nonNullCampaigns, new CampaignComparator());
            // Reassigning the parameter lets the single assignment below cover both the null and
            // the non-null case.
            campaigns = nonNullCampaigns;
        }
        this.campaigns = campaigns;
    }

    public void setDescriptionHtml(String descriptionHtml) {
        this.descriptionHtml = descriptionHtml;
    }

    public String getDescriptionHtml() {
        return this.descriptionHtml;
    }

    public String getSubDescriptionHtml() {
        return this.subDescriptionHtml;
    }

    /**
     * Compares itemId, the scalar fields in the final expression, and, element by element, each
     * array that is non-null on both sides. If either side's array is null, that array is ignored,
     * so null and {a, b} count as matching; if both are non-null and their lengths differ, the
     * result is false at once. subDescriptionHtml, searchableEndTime, labels, ncc, bsmi and
     * periodicCampaigns are never compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GMShopItem)) {
            return false;
        }
        GMShopItem other = (GMShopItem) obj;
        // Results are combined with the non-short-circuit &, so an early mismatch does not stop
        // later comparisons; it only forces the final value to false.
        boolean result = ModelUtils.equalsNullSafe(this.itemId, other.itemId);
        if (!(this.shopShippingMethods == null || other.shopShippingMethods == null)) {
            if (this.shopShippingMethods.length != other.shopShippingMethods.length) {
                return false;
            }
            // Seeding matches with the result so far carries any earlier mismatch through this
            // loop.
            boolean matches = result;
            for (int i = 0; i < this.shopShippingMethods.length; i++) {
                matches &= ModelUtils.equalsNullSafe(this.shopShippingMethods[i], other.shopShippingMethods[i]);
            }
            result = matches;
        }
        if (!(this.shopPaymentMethods == null || other.shopPaymentMethods == null)) {
            if (this.shopPaymentMethods.length != other.shopPaymentMethods.length) {
                return false;
            }
            boolean matches = result;
            for (int i = 0; i < this.shopPaymentMethods.length; i++) {
                matches &= ModelUtils.equalsNullSafe(this.shopPaymentMethods[i], other.shopPaymentMethods[i]);
            }
            result = matches;
        }
        // From here the running result also requires equal category ids, for example 0 and 0 for
        // two items that have none.
        boolean withCategoryId = result & (this.rakutenCategoryId == other.rakutenCategoryId);
        if (!(this.shopCategories == null || other.shopCategories == null)) {
            if (this.shopCategories.length != other.shopCategories.length) {
                return false;
            }
            boolean matches = withCategoryId;
            for (int i = 0; i < this.shopCategories.length; i++) {
                matches &= ModelUtils.equalsNullSafe(this.shopCategories[i], other.shopCategories[i]);
            }
            withCategoryId = matches;
        }
        if (!(this.mImages == null || other.mImages == null)) {
            if (this.mImages.length != other.mImages.length) {
                return false;
            }
            boolean matches = withCategoryId;
            for (int i = 0; i < this.mImages.length; i++) {
                matches &= ModelUtils.equalsNullSafe(this.mImages[i], other.mImages[i]);
            }
            withCategoryId = matches;
        }
        if (!(this.mVariantLabels == null || other.mVariantLabels == null)) {
            if (this.mVariantLabels.length != other.mVariantLabels.length) {
                return false;
            }
            boolean matches = withCategoryId;
            for (int i = 0; i < this.mVariantLabels.length; i++) {
                matches &= ModelUtils.equalsNullSafe(this.mVariantLabels[i], other.mVariantLabels[i]);
            }
            withCategoryId = matches;
        }
        if (!(this.mVariants == null || other.mVariants == null)) {
            if (this.mVariants.length != other.mVariants.length) {
                return false;
            }
            boolean matches = withCategoryId;
            for (int i = 0; i < this.mVariants.length; i++) {
                matches &= ModelUtils.equalsNullSafe(this.mVariants[i], other.mVariants[i]);
            }
            withCategoryId = matches;
        }
        boolean withLastModified = withCategoryId & ModelUtils.equalsNullSafe(this.lastModified, other.lastModified);
        // Campaigns compare by position, so the same campaigns in a different order make two items
        // unequal unless both were ordered by setCampaigns.
        if (!(this.campaigns == null || other.campaigns == null)) {
            if (this.campaigns.length != other.campaigns.length) {
                return false;
            }
            boolean matches = withLastModified;
            for (int i = 0; i < this.campaigns.length; i++) {
                matches &= ModelUtils.equalsNullSafe(this.campaigns[i], other.campaigns[i]);
            }
            withLastModified = matches;
        }
        return (withLastModified & ModelUtils.equalsNullSafe(this.merchantId, other.merchantId) & ModelUtils.equalsNullSafe(this.shopId, other.shopId) & ModelUtils.equalsNullSafe(this.baseSku, other.baseSku) & ModelUtils.equalsNullSafe(this.name, other.name) & ModelUtils.equalsNullSafe(this.tagline, other.tagline) & ModelUtils.equalsNullSafe(this.descriptionHtml, other.descriptionHtml) & ModelUtils.equalsNullSafe(this.brand, other.brand) & (this.adultOnly == other.adultOnly) & (this.giftWrappable == other.giftWrappable) & (this.freeShipping == other.freeShipping) & (this.inventoryHidden == other.inventoryHidden) & ModelUtils.equalsNullSafe(this.duration, other.duration) & ModelUtils.equalsNullSafe(this.searchableStartTime, other.searchableStartTime)) & ModelUtils.equalsNullSafe(this.videoUrl, other.videoUrl);
    }

    public String getBrand() {
        return this.brand;
    }

    public String getBsmi() {
        return this.bsmi;
    }

    public GMBridgeItemDuration getDuration() {
        return this.duration;
    }

    public GMBridgeShopPaymentMethod[] getShopPaymentMethods() {
        return this.shopPaymentMethods;
    }

    public GMBridgeCampaign[] getCampaigns() {
        return this.campaigns;
    }

    public GMBridgeItemImage[] getImages() {
        return this.mImages;
    }

    /**
     * Reads the same field as isInventoryHidden, so both always agree.
     */
    public boolean isHidden() {
        return this.inventoryHidden;
    }

    public boolean isInventoryHidden() {
        return this.inventoryHidden;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public GMBridgeShopShippingMethod[] getShopShippingMethods() {
        return this.shopShippingMethods;
    }

    /**
     * Returns true when any variant is unlimited or has a positive quantity, so an item with no
     * variants counts as not available. The variant array must not be null.
     */
    public boolean isAvailable() {
        GMBridgeShopItemVariant[] variants = getVariants();
        int length = variants.length;
        for (int i = 0; i < length; i++) {
            GMBridgeShopItemVariant itemVariant = variants[i];
            // Unlimited is tested before the count, so an unlimited variant counts as available
            // whatever its quantity value.
            if (itemVariant.getQuantity().getUnlimited()) {
                return true;
            }
            if (itemVariant.getQuantity().getValue() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // Joins eight identity and text fields with "& "; null fields print as "null", e.g. "A1&
        // null& S9& ...".
        return getItemId() + "& " + getMerchantId() + "& " + getShopId() + "& " + getBaseSku() + "& " + getName() + "& " + getTagline() + "& " + getDescriptionHtml() + "& " + getBrand();
    }
}
