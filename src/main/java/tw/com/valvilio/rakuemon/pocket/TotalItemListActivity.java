package tw.com.valvilio.rakuemon.pocket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import base.BaseActivity;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import tw.com.valvilio.rakuemon.R;
import tw.com.valvilio.rakuemon.scanning.ScanningActivity;
import tw.com.valvilio.rakuemon.scanning.ScanningExChangeDetailActivity;
import tw.com.valvilio.rakuemon.service.model.GiftListBean;
import tw.com.valvilio.rakuemon.service.model.ItemAndPresentListBean;
import tw.com.valvilio.rakuemon.service.model.PickupItems;
import tw.com.valvilio.rakuemon.utility.AssetUtils;
import tw.com.valvilio.rakuemon.utility.IntentKeys;

/**
 * The items chosen at a store before they are exchanged: each with its quantity, then the total quantity and the
 * price difference to pay; the exchange action opens the scanner for them. The store's item screen starts it under
 * request code 2222 and is answered 22224 once the items are exchanged, 22225 when the exchange timed out or was
 * closed.
 */
public class TotalItemListActivity extends BaseActivity {
    public TextView txtTotalCount;
    public TextView txtItemTotalDifferencePrice;
    public LinearLayout lLayoutExChange;
    public RecyclerView rylrPocketTotalItem;
    public TextView toolbarTitle;
    public Toolbar toolbar;
    public AppBarLayout appbar;

    private Unbinder unbinder;
    private ArrayList<PickupItems> pickupItems;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_totalitem_list);
        unbinder = ButterKnife.bind(this);
        setupToolbar(getString(R.string.pocket_TotalItemList), toolbar, toolbarTitle, true);

        pickupItems = getIntent().getParcelableArrayListExtra(IntentKeys.pickupItemsKey);
        rylrPocketTotalItem.setLayoutManager(new LinearLayoutManager(this));
        rylrPocketTotalItem.setAdapter(new TotalItemListAdapter(this, pickupItems));

        // The total quantity counts gifts too; only bought items with a promotional end date add a difference.
        int quantity = 0;
        double priceDifference = 0;
        for (PickupItems pickupItem : pickupItems) {
            if (pickupItem instanceof ItemAndPresentListBean) {
                ItemAndPresentListBean item = (ItemAndPresentListBean) pickupItem;
                quantity += item.getExSatisticalQuantity();
                if (item.getExSatisticalQuantity() > 0 && item.getPromotionalEndDate() != null) {
                    priceDifference += AssetUtils.getTotalDifferencePrice(item.getOriginUnitPrice(), item.getUnitPrice(),
                            item.getPromotionalEndDate(), item.getExSatisticalQuantity());
                }
            } else if (pickupItem instanceof GiftListBean) {
                quantity += ((GiftListBean) pickupItem).getExSatisticalQuantity();
            }
        }
        txtTotalCount.setText(String.format(getString(R.string.total_quantity_tx), quantity));
        txtItemTotalDifferencePrice.setVisibility(priceDifference > 0 ? View.VISIBLE : View.GONE);
        txtItemTotalDifferencePrice.setText(String.format(getString(R.string.pocket_TotalDifferencePrice02),
                AssetUtils.getDecimalFormatNumber(priceDifference)));
    }

    /**
     * The exchange action: the scanner gets an exchange code for the items and scans the store's barcode.
     */
    public void onViewClicked() {
        Intent intent = new Intent(this, ScanningActivity.class);
        intent.putParcelableArrayListExtra(IntentKeys.pickupItemsKey, pickupItems);
        startActivityForResult(intent, SCANNING_REQUEST);
    }

    /**
     * A scanned barcode (the scanner's OK result, with the items, the code and the barcode) goes on to the
     * confirmation; an exchange done (12345) or timed out and closed (22225) goes back to the store's item screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == SCANNING_REQUEST && data != null) {
            Intent intent = new Intent(this, ScanningExChangeDetailActivity.class);
            intent.putExtras(data);
            startActivityForResult(intent, EXCHANGE_REQUEST);
        } else if (resultCode == 12345) {
            setResult(22224);
            finish();
        } else if (resultCode == 22225) {
            setResult(22225);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private static final int SCANNING_REQUEST = 3333;
    private static final int EXCHANGE_REQUEST = 4444;
}
