// Stand-in for com.judopay.RegisterCardActivity (Judopay's card form, not available here; not
// rebuilt). A real Activity that ends as soon as it is created, with the result the callers read
// as "card declined" (Judo.RESULT_DECLINED). Only a test's own call to answerWith makes the next
// opening answer otherwise (e.g. RESULT_OK with a Receipt, returned under Judo.JUDO_RECEIPT).
package com.judopay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.judopay.model.Receipt;

public class RegisterCardActivity extends Activity {

    private static Integer sNextResultCode;
    private static Receipt sNextReceipt;

    /**
     * For tests: the next opening of the card form ends with this result code and, when not null,
     * this receipt. It applies once.
     */
    public static synchronized void answerWith(int resultCode, Receipt receipt) {
        sNextResultCode = resultCode;
        sNextReceipt = receipt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int resultCode = Judo.RESULT_DECLINED;
        Receipt receipt = null;
        synchronized (RegisterCardActivity.class) {
            if (sNextResultCode != null) {
                resultCode = sNextResultCode;
                receipt = sNextReceipt;
                sNextResultCode = null;
                sNextReceipt = null;
            }
        }

        Intent data = new Intent();
        if (receipt != null) {
            data.putExtra(Judo.JUDO_RECEIPT, receipt);
        }
        setResult(resultCode, data);
        finish();
    }
}
