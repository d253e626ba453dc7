/*
 * Lists goods for purchase. The goods_type extra (1 or 2 selects a specific title, 0 is the
 * default) is sent with GoodsListRequest. GoodsAdapter, GoodsItemClickListener and both load
 * callbacks are built with this activity.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.velnetro.api.domain.goods;
import com.velnetro.api.request.GoodsListParam;
import com.velnetro.api.request.GoodsListRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;

import java.util.ArrayList;
import java.util.List;

public class BuyRolesActivity extends NavigationBarActivity {

    /**
     * Starts empty, so the list has no rows before the first load completes.
     */
    List<goods> goods = new ArrayList<goods>();
    BaseAdapter goodsAdapter = new GoodsAdapter(this);
    private boolean firstLoad = true;
    private int goodsType = 0;
    private ListView goodsList;

    /**
     * goodsType is read from the field, so a call made before onCreate assigns it sends 0.
     * showProgress is true for the first load, from onCreate.
     */
    public void loadGoods(boolean showProgress) {
        GoodsListParam request = new GoodsListParam(ColorfulApplication.getAccessToken());
        request.setGoodsType(goodsType);
        executeRequest(new GoodsListRequest(request, new GoodsLoadSuccessCallback(this, this), new GoodsLoadErrorCallback(this, this)), showProgress);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from request code 1 is passed on as this activity's own RESULT_OK; any other
        // code or result changes nothing.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_roles);
        setNavigationTitle("购买");
        goodsType = getIntent().getIntExtra("goods_type", 0);
        if (goodsType == 1) {
            setNavigationTitle("购买通行证");
        } else if (goodsType == 2) {
            setNavigationTitle("购买容量");
        }
        goodsList = (ListView) findViewById(R.id.goods);
        goodsList.setAdapter(goodsAdapter);
        loadGoods(true);
        goodsList.setOnItemClickListener(new GoodsItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
