package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * IchibaItemCatalog.class
 * Purpose: Model class for Ichiba Item Catalog
 */
public class IchibaItemCatalog implements Parcelable {

    @SerializedName(value = "itemName")
    private String itemName = "";

    @SerializedName(value = "regularPrice")
    private int regularPrice = -1;

    @SerializedName(value = "smartItemCaption")
    private String smartItemCaption = "";

    @SerializedName(value = "itemCaption")
    private String itemCaption = "";

    /**
     * The JSON key is "ichibaCatalogImages" while the Bundle key is "catalogImages". The two name
     * sets are kept apart on purpose, and each must stay consistent on its own side.
     */
    @SerializedName(value = "ichibaCatalogImages")
    private List<IchibaCatalogImage> catalogImages = new ArrayList<IchibaCatalogImage>();

    /**
     * The JSON key "ichibaChoices" maps to the Bundle key "choices".
     */
    @SerializedName(value = "ichibaChoices")
    private List<IchibaCatalogChoice> choices = new ArrayList<IchibaCatalogChoice>();

    @SerializedName(value = "directoryId")
    private int directoryId = -1;

    /**
     * The JSON key "ichibaTagIds" maps to the Bundle key "tagIds".
     */
    @SerializedName(value = "ichibaTagIds")
    private List<String> tagIds = new ArrayList<String>();

    @SerializedName(value = "itemNumber")
    private String itemNumber = "";

    @SerializedName(value = "mobileItemCaption")
    private String mobileItemCaption = "";

    @SerializedName(value = "movieUrl")
    private String movieUrl = "";

    @SerializedName(value = "genreId")
    private int genreId = -1;

    @SerializedName(value = "adultFlag")
    private boolean adultFlag;

    /**
     * Without an explicit default, catalogId is 0 when unset, unlike directoryId and genreId,
     * which start at -1.
     */
    @SerializedName(value = "catalogId")
    private int catalogId;

    /**
     * IchibaItemCatalog constructor
     */
    public IchibaItemCatalog() {
        super();
    }

    /**
     * IchibaItemCatalog constructor from Parcel
     * @param parcel Parcel to read the values from
     */
    public IchibaItemCatalog(Parcel parcel) {
        // The keys read here must match those in writeToParcel exactly. A missing int key yields 0
        // instead of -1, and a missing string or list key yields null instead of "" or an empty
        // list.
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        this.itemName = bundle.getString("itemName");
        this.regularPrice = bundle.getInt("regularPrice");
        this.smartItemCaption = bundle.getString("smartItemCaption");
        this.itemCaption = bundle.getString("itemCaption");
        // getParcelableArrayList rebuilds the elements through their own CREATOR, using the class
        // loader passed to readBundle above. The element classes must therefore stay Parcelable.
        this.catalogImages = bundle.getParcelableArrayList("catalogImages");
        this.choices = bundle.getParcelableArrayList("choices");
        // adultFlag is carried through the parcel, but only a setter is shown for it, so no getter
        // exposes it here.
        this.adultFlag = bundle.getBoolean("adultFlag");
        this.directoryId = bundle.getInt("directoryId");
        // This returns null when the key is absent, so getTagIds may return null after
        // unparcelling despite its empty-list default.
        this.tagIds = bundle.getStringArrayList("tagIds");
        this.catalogId = bundle.getInt("catalogId");
        this.itemNumber = bundle.getString("itemNumber");
        this.mobileItemCaption = bundle.getString("mobileItemCaption");
        this.movieUrl = bundle.getString("movieUrl");
        this.genreId = bundle.getInt("genreId");
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("itemName", itemName);
        bundle.putInt("regularPrice", regularPrice);
        bundle.putString("smartItemCaption", smartItemCaption);
        bundle.putString("itemCaption", itemCaption);
        // Copying into an ArrayList<Parcelable> fits the putParcelableArrayList signature and
        // accepts any List implementation. A null list would throw here, so the setters must not
        // be given null before parcelling.
        bundle.putParcelableArrayList("catalogImages", new ArrayList<Parcelable>(catalogImages));
        bundle.putParcelableArrayList("choices", new ArrayList<Parcelable>(choices));
        bundle.putBoolean("adultFlag", adultFlag);
        bundle.putInt("directoryId", directoryId);
        // Same copy for the tag strings. A null tagIds fails at this point with a
        // NullPointerException.
        bundle.putStringArrayList("tagIds", new ArrayList<String>(tagIds));
        bundle.putInt("catalogId", catalogId);
        bundle.putString("itemNumber", itemNumber);
        bundle.putString("mobileItemCaption", mobileItemCaption);
        bundle.putString("movieUrl", movieUrl);
        bundle.putInt("genreId", genreId);
        parcel.writeBundle(bundle);
    }

    /** {@inheritDoc} */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable Creator for IchibaItemCatalog
     */
    public static final Parcelable.Creator<IchibaItemCatalog> CREATOR = new Parcelable.Creator() {
        // The raw Creator means these methods return Object. The typed CREATOR field is what
        // callers rely on for the cast.
        @Override
        public Object createFromParcel(Parcel source) {
            return new IchibaItemCatalog(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new IchibaItemCatalog[size];
        }
    };

    /**
     * Gets the product name
     * 
     * @return the itemName (returns empty string if not set)
     */
    public String getItemName() {
        return itemName;
    }

    /**
     * Sets the product name
     * 
     * @param itemName the itemName to set
     */
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Gets the regular price
     * 
     * @return the regularPrice (returns -1 if not set)
     */
    public int getRegularPrice() {
        return regularPrice;
    }

    /**
     * Sets the regular price
     * 
     * @param regularPrice the regularPrice to set
     */
    public void setRegularPrice(int regularPrice) {
        this.regularPrice = regularPrice;
    }

    /**
     * Gets the smart item caption
     * 
     * @return the smartItemCaption (returns empty string if not set)
     */
    public String getSmartItemCaption() {
        return smartItemCaption;
    }

    /**
     * Sets the smart item caption
     * 
     * @param smartItemCaption the smartItemCaption to set
     */
    public void setSmartItemCaption(String smartItemCaption) {
        this.smartItemCaption = smartItemCaption;
    }

    /**
     * Gets the item description
     * 
     * @return the itemCaption (returns empty string if not set)
     */
    public String getItemCaption() {
        return itemCaption;
    }

    /**
     * Sets the item description
     * 
     * @param itemCaption the itemCaption to set
     */
    public void setItemCaption(String itemCaption) {
        this.itemCaption = itemCaption;
    }

    /**
     * Gets the catalog images
     * 
     * @return the catalogImages (returns empty list if not set)
     */
    public List<IchibaCatalogImage> getCatalogImages() {
        // This returns the live list rather than a copy, so changes made by callers alter this
        // object and what is parcelled next.
        return catalogImages;
    }

    /**
     * Sets the catalog images
     * 
     * @param catalogImages the catalogImages to set
     */
    public void setCatalogImages(List<IchibaCatalogImage> catalogImages) {
        this.catalogImages = catalogImages;
    }

    /**
     * Gets the choices
     * 
     * @return the choices (returns empty list if not set)
     */
    public List<IchibaCatalogChoice> getChoices() {
        return choices;
    }

    /**
     * Sets the choices
     * 
     * @param choices the choices to set
     */
    public void setChoices(List<IchibaCatalogChoice> choices) {
        this.choices = choices;
    }

    /**
     * Sets the adult flag
     * 
     * @param adultFlag the adultFlag to set
     */
    public void setAdultFlag(boolean adultFlag) {
        this.adultFlag = adultFlag;
    }

    /**
     * Gets the directory id of category
     * 
     * @return the directoryId (returns -1 if not set)
     */
    public int getDirectoryId() {
        return directoryId;
    }

    /**
     * Sets the directory id of category
     * 
     * @param directoryId the directoryId to set
     */
    public void setDirectoryId(int directoryId) {
        this.directoryId = directoryId;
    }

    /**
     * Gets the tag ids
     * 
     * @return the tagIds (returns empty list if not set)
     */
    public List<String> getTagIds() {
        return tagIds;
    }

    /**
     * Sets the tag ids
     * 
     * @param tagIds the tagIds to set
     */
    public void setTagIds(List<String> tagIds) {
        this.tagIds = tagIds;
    }

    /**
     * Gets the catalogId
     * 
     * @return the catalogId (returns 0 if not set)
     */
    public int getCatalogId() {
        return catalogId;
    }

    /**
     * Sets the catalogId
     * 
     * @param catalogId the catalogId to set
     */
    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    /**
     * Gets the item number
     * 
     * @return the itemNumber (returns empty string if not set)
     */
    public String getItemNumber() {
        return itemNumber;
    }

    /**
     * Sets the item number
     * 
     * @param itemNumber the itemNumber to set
     */
    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    /**
     * Gets the item caption for mobile
     * 
     * @return the mobileItemCaption (returns empty string if not set)
     */
    public String getMobileItemCaption() {
        return mobileItemCaption;
    }

    /**
     * Sets the item caption for mobile
     * 
     * @param mobileItemCaption the mobileItemCaption to set
     */
    public void setMobileItemCaption(String mobileItemCaption) {
        this.mobileItemCaption = mobileItemCaption;
    }

    /**
     * Gets the movie url
     * 
     * @return the movieUrl (returns empty string if not set)
     */
    public String getMovieUrl() {
        return movieUrl;
    }

    /**
     * Sets the movie url
     * 
     * @param movieUrl the movieUrl to set
     */
    public void setMovieUrl(String movieUrl) {
        this.movieUrl = movieUrl;
    }

    /**
     * Gets the genre id
     * 
     * @return the genreId (returns -1 if not set)
     */
    public int getGenreId() {
        return genreId;
    }

    /**
     * Sets the genre id
     * 
     * @param genreId the genreId to set
     */
    public void setGenreId(int genreId) {
        this.genreId = genreId;
    }

}
