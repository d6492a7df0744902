package com.priverio.ui.utilities;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.priverio.ui.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import kotlin.TuplesKt;

@Metadata(bv = {1, 0, 3}, k = 1, d1 = {"\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u0005J\u0016\u0010\u000f\u001a\u00020\u00052\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u0005J\u000e\u0010\u0010\u001a\u00020\u00062\u0006\u0010\u000e\u001a\u00020\u0005R-\u0010\u0003\u001a\u001e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00060\u0004j\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u0006`\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\t\u00a8\u0006\u0011"}, d2 = {"Lcom/priverio/ui/utilities/CategoriesHelper;", "", "()V", "localCategories", "Ljava/util/HashMap;", "", "Lcom/priverio/ui/utilities/CategoryUIIds;", "Lkotlin/collections/HashMap;", "getLocalCategories", "()Ljava/util/HashMap;", "getCategoryIconByCode", "Landroid/graphics/drawable/Drawable;", "context", "Landroid/content/Context;", "code", "getCategoryNameByCode", "getCategoryResourcesId", "sensibill-sdk-ui_release"}, mv = {1, 1, 15})
public final class CategoriesHelper {
    public static final CategoriesHelper INSTANCE = new CategoriesHelper();
    @NotNull
    private static final HashMap<String, CategoryUIIds> localCategories = MapsKt.hashMapOf(TuplesKt.to("accommodations", new CategoryUIIds(R.string.sb__category_accommodations, R.drawable.accomodations_dark)), TuplesKt.to("apparel", new CategoryUIIds(R.string.sb__category_apparel, R.drawable.apparel_dark)), TuplesKt.to("auto-gas-parking", new CategoryUIIds(R.string.sb__category_auto_gas_parking, R.drawable.auto_gas_parking_dark)), TuplesKt.to("business", new CategoryUIIds(R.string.sb__category_business, R.drawable.business_services_dark)), TuplesKt.to("donations", new CategoryUIIds(R.string.sb__category_donations, R.drawable.gifts_donations_dark)), TuplesKt.to("education", new CategoryUIIds(R.string.sb__category_education, R.drawable.education_dark)), TuplesKt.to("electronics-software", new CategoryUIIds(R.string.sb__category_electronics_software, R.drawable.electronics_software_dark)), TuplesKt.to("entertain", new CategoryUIIds(R.string.sb__category_entertain, R.drawable.entertainment_dark)), TuplesKt.to("fitness-recreation", new CategoryUIIds(R.string.sb__category_fitness_recreation, R.drawable.recreation_fitness_dark)), TuplesKt.to("fees-taxes-dues", new CategoryUIIds(R.string.sb__category_fees_taxes_dues, R.drawable.fees_taxes_dues_dark)), TuplesKt.to("financial", new CategoryUIIds(R.string.sb__category_financial, R.drawable.financial_services_dark)), TuplesKt.to("groceries-liquor", new CategoryUIIds(R.string.sb__category_groceries_liquor, R.drawable.groceries_liquor_dark)), TuplesKt.to("health", new CategoryUIIds(R.string.sb__category_health, R.drawable.health_dark)), TuplesKt.to("home-garden", new CategoryUIIds(R.string.sb__category_home_garden, R.drawable.home_garden_dark)), TuplesKt.to("industrial-wholesale", new CategoryUIIds(R.string.sb__category_industrial_wholesale, R.drawable.industrial_wholesale_dark)), TuplesKt.to("kids", new CategoryUIIds(R.string.sb__category_kids, R.drawable.kids_dark)), TuplesKt.to("personal-care", new CategoryUIIds(R.string.sb__category_personal_care, R.drawable.personal_care_dark)), TuplesKt.to("pets", new CategoryUIIds(R.string.sb__category_pets, R.drawable.pets_dark)), TuplesKt.to("restaurants-cafes", new CategoryUIIds(R.string.sb__category_restaurants_cafes, R.drawable.restaurants_cafes_dark)), TuplesKt.to("shipping-storage", new CategoryUIIds(R.string.sb__category_shipping_storage, R.drawable.shipping_storage_dark)), TuplesKt.to("shopping", new CategoryUIIds(R.string.sb__category_shopping, R.drawable.general_retail_dark)), TuplesKt.to("telecommunications", new CategoryUIIds(R.string.sb__category_telecommunications, R.drawable.telecommunications_dark)), TuplesKt.to("travel", new CategoryUIIds(R.string.sb__category_travel, R.drawable.transport_travel_dark)), TuplesKt.to("utilities", new CategoryUIIds(R.string.sb__category_utilities, R.drawable.utilities_dark)));

    private CategoriesHelper() {
    }

    @NotNull
    public final HashMap<String, CategoryUIIds> getLocalCategories() {
        return localCategories;
    }

    @NotNull
    public final CategoryUIIds getCategoryResourcesId(@NotNull String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        CategoryUIIds categoryUIIds = localCategories.get(code);
        return categoryUIIds != null ? categoryUIIds : new CategoryUIIds(R.string.sb__category_unknown, R.drawable.general_retail_dark);
    }

    @NotNull
    public final String getCategoryNameByCode(@NotNull Context context, @NotNull String code) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(code, "code");
        String name = context.getResources().getString(getCategoryResourcesId(code).getNameId());
        Intrinsics.checkNotNullExpressionValue(name, "context.resources.getStr\u2026ResourcesId(code).nameId)");
        return name;
    }

    @NotNull
    public final Drawable getCategoryIconByCode(@NotNull Context context, @NotNull String code) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(code, "code");
        Drawable drawable = ContextCompat.getDrawable(context, getCategoryResourcesId(code).getIconId());
        if (drawable == null) {
            Intrinsics.throwNpe();
        }
        return drawable;
    }
}
