/*
 * Order confirmation. It lists each merchant and its items from the "merchantList" extra with a
 * total, then on submit turns the same list into the goods string for createOrder. Because the
 * list read in onCreate is kept in merchantList, onClick sends exactly what was shown. On success
 * the screen returns RESULT_OK and closes; a refused order or a network error only shows a toast.
 */
package cdv.kaixian.mobilestation.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cdv.kaixian.mobilestation.R;
import cdv.kaixian.mobilestation.api.AbsObject;
import cdv.kaixian.mobilestation.api.GbApi;
import cdv.kaixian.mobilestation.data.Merchandise;
import cdv.kaixian.mobilestation.data.Merchant;

import java.math.BigDecimal;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 确认订单：列出"merchantList"的商品和合计，提交后返回RESULT_OK
 */
public class ConfirmOrderUI extends AbsActionUI implements View.OnClickListener {

    private List<Merchant> merchantList;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        setTitle("确认订单");
        // The extra must hold a serialized List of Merchant; the cast is unchecked.
        merchantList = (List<Merchant>) getIntent().getSerializableExtra("merchantList");
        StringBuilder lines = new StringBuilder();
        BigDecimal total = BigDecimal.ZERO;
        for (Merchant merchant : merchantList) {
            lines.append(merchant.getName()).append('\n');
            for (Merchandise m : merchant.getMerchandises()) {
                lines.append(m.getName()).append("  ￥").append(m.getPaidPrice()).append(" x").append(m.getNumber()).append('\n');
                // BigDecimal keeps cents exact: "12.50" times "3" adds 37.50. Both strings must be
                // numeric.
                total = total.add(new BigDecimal(m.getPaidPrice()).multiply(new BigDecimal(m.getNumber())));
            }
        }
        ((TextView) findViewById(R.id.confirm_goods)).setText(lines.toString().trim());
        ((TextView) findViewById(R.id.confirm_total)).setText("合计：￥" + total.setScale(2));
        findViewById(R.id.confirm_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        StringBuilder goods = new StringBuilder();
        for (Merchant merchant : merchantList) {
            for (Merchandise m : merchant.getMerchandises()) {
                // The comma goes only between entries: ids 7 and 9 with counts 2 and 1 give
                // "7:2,9:1".
                goods.append(goods.length() > 0 ? "," : "").append(m.getId()).append(':').append(m.getNumber());
            }
        }
        // getUserId needs a signed-in user.
        GbApi.getGbApi().createOrder(getUserId(), goods.toString(), new Callback<AbsObject<String>>() {
            @Override
            public void success(AbsObject<String> result, Response response) {
                if ("1".equals(result.status)) {
                    makeToast("下单成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    makeToast(result.msg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                makeToast("网络异常");
            }
        });
    }
}
