package app.core;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import kotlin.Metadata;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d2 = {"Lcom/lanmetec/mbank/transfer/ui/TransferStartActivity;", "Lcom/lanmetec/mbank/app/ui/support/MBankSecureActivity;", "()V", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "mbank-transfer-ui_release"}, k = 1, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0016\u00a8\u0006\u0007", mv = {1, 1, 15})
public final class BackToDashboardActivity extends AccessibleActivity {
    private HashMap viewCache;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setBackNavigationDescription(LocalizedStrings.localize("lang.common.accessibility.backToDashboard", "Back to Dashboard"));
    }

    public View lookupView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
