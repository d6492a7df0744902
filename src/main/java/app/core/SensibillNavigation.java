package app.core;

import android.content.Context;
import android.content.Intent;

import com.lanmetec.mbank.sensibill.sdk.support.SensibillSdkException;
import com.priverio.ui.receipt.capture.ReceiptCaptureActivityBuilder;
import com.priverio.ui.receipt.controllers.SBSearchReceiptListActivity;
import com.priverio.ui.receipt.controllers.detail.ReceiptDetailActivity;
import com.priverio.ui.receipt.controllers.exports.SBExportListActivity;

import kotlin.Metadata;

@Metadata(
   mv = {1, 0, 3},
   bv = {1, 1, 15},
   k = 1,
   d1 = {"\u0000 \n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0005\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bJ\u0016\u0010\t\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\n\u001a\u00020\bJ\u000e\u0010\u000b\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006J\u000e\u0010\f\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\r"},
   d2 = {"Lcom/lanmetec/mbank/sensibill/service/navigation/SensibillNavigation;", "", "()V", "navigateToCaptureReceipt", "", "context", "Landroid/content/Context;", "transactionId", "", "navigateToReceiptDetail", "receiptId", "navigateToRecentExport", "navigateToSearchReceipts", "mbank-sensibill-service_release"}
)
public final class SensibillNavigation {
   public static final app.core.SensibillNavigation INSTANCE;

   private SensibillNavigation() {
   }

   public final void navigateToRecentExport(Context context) throws SensibillSdkException {
      Intent intent = new Intent(context, SBExportListActivity.class);
      context.startActivity(intent);
   }

   public final void navigateToSearchReceipts(Context context) throws SensibillSdkException {
      Intent intent = new Intent(context, SBSearchReceiptListActivity.class);
      context.startActivity(intent);
   }

   public final void navigateToReceiptDetail(Context context, String receiptId) throws SensibillSdkException {
      Intent intent = ReceiptDetailActivity.Companion.newIntent(context, receiptId);
      context.startActivity(intent);
   }

   public final void navigateToCaptureReceipt(Context context, String transactionId) throws SensibillSdkException {
      Intent intent = ReceiptCaptureActivityBuilder.getBuilder().withShowProcessing(true).withExternalAccountTransactionId(transactionId).build(context);
      context.startActivity(intent);
   }

   static {
      SensibillNavigation instance = new SensibillNavigation();
      INSTANCE = instance;
   }
}
