package jp.co.valvilio.api.globalmall.model;

/**
 * Collects the successful parts of one CompositeGet call; a part that failed stays null.
 */
public class GMCompositeGetResult {
    private GMShopGetResult shopGetResult;
    private GMShopItem shopItem;
    private GMShopFindResult shopFindResult;
    private CategoryHolder categoryHolder;
    private GMOrderCountResult orderCountResult;
    private GMShopPageLayout shopPageLayout;
    private GMShopMerchant shopMerchant;

    public void setShopGetResult(GMShopGetResult shopGetResult) {
        this.shopGetResult = shopGetResult;
    }

    public void setShopItem(GMShopItem shopItem) {
        this.shopItem = shopItem;
    }

    public void setShopFindResult(GMShopFindResult shopFindResult) {
        this.shopFindResult = shopFindResult;
    }

    public void setCategoryHolder(CategoryHolder categoryHolder) {
        this.categoryHolder = categoryHolder;
    }

    public void setOrderCountResult(GMOrderCountResult orderCountResult) {
        this.orderCountResult = orderCountResult;
    }

    public void setShopPageLayout(GMShopPageLayout shopPageLayout) {
        this.shopPageLayout = shopPageLayout;
    }

    public void setShopMerchant(GMShopMerchant shopMerchant) {
        this.shopMerchant = shopMerchant;
    }
}
