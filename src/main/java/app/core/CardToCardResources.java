/*
 * Groups resource IDs by kind (attr, color, dimen, drawable, id, menu, layout, style and string)
 * in final nested classes with private constructors. It also holds styleable data: arrays of
 * attribute IDs and int indices into them. Every int field is a compile-time constant, so code
 * using one has the value copied in at compile time and must be recompiled if the value changes;
 * the arrays are not constants.
 */
package app.core;

/**
 * Resource ID holders.
 */
public final class CardToCardResources {

    private CardToCardResources() {}

    /**
     * Suffix numbers do not follow value order: attrRes4 holds the smallest value, 2130968618, and
     * attrRes5 the largest, 2130969453. Each of the twelve values also appears in one of the
     * styleable arrays below.
     */
    public static final class AttrResIds {
        private AttrResIds() {}
        public static final int attrRes1  = 2130968874;
        public static final int attrRes2  = 2130968872;
        public static final int attrRes3  = 2130968873;
        public static final int attrRes4  = 2130968618;
        public static final int attrRes5  = 2130969453;
        public static final int attrRes6  = 2130968870;
        public static final int attrRes7  = 2130968865;
        public static final int attrRes8  = 2130968868;
        public static final int attrRes9  = 2130968876;
        public static final int attrRes10 = 2130968869;
        public static final int attrRes11 = 2130968871;
        public static final int attrRes12 = 2130968875;
    }

    /**
     * Color IDs; like every holder here, the class cannot be instantiated and its fields are read
     * statically, for example CardToCardResources.ColorResIds.colorRes1.
     */
    public static final class ColorResIds {
        private ColorResIds() {}
        public static final int colorRes1  = 2131100042;
        public static final int colorRes2  = 2131099887;
        public static final int colorRes3  = 2131099863;
        public static final int colorRes4  = 2131099862;
    }

    /**
     * Twenty-two dimension IDs whose values are all distinct, so no two names refer to the same
     * resource.
     */
    public static final class DimenResIds {
        private DimenResIds() {}
        public static final int dimenRes1  = 2131165308;
        public static final int dimenRes2  = 2131165508;
        public static final int dimenRes3  = 2131165498;
        public static final int dimenRes4  = 2131165511;
        public static final int dimenRes5  = 2131165307;
        public static final int dimenRes6  = 2131165512;
        public static final int dimenRes7  = 2131165304;
        public static final int dimenRes8  = 2131165505;
        public static final int dimenRes9  = 2131165306;
        public static final int dimenRes10 = 2131165501;
        public static final int dimenRes11 = 2131165305;
        public static final int dimenRes12 = 2131165303;
        public static final int dimenRes13 = 2131165502;
        public static final int dimenRes14 = 2131165503;
        public static final int dimenRes15 = 2131165302;
        public static final int dimenRes16 = 2131165504;
        public static final int dimenRes17 = 2131165507;
        public static final int dimenRes18 = 2131165506;
        public static final int dimenRes19 = 2131165499;
        public static final int dimenRes20 = 2131165509;
        public static final int dimenRes21 = 2131165500;
        public static final int dimenRes22 = 2131165510;
    }

    /**
     * Twelve distinct drawable IDs, named in no particular value order: drawableRes9 holds the
     * smallest, 2131231099, and drawableRes5 the largest, 2131231111.
     */
    public static final class DrawableResIds {
        private DrawableResIds() {}
        public static final int drawableRes1  = 2131231106;
        public static final int drawableRes2  = 2131231107;
        public static final int drawableRes3  = 2131231104;
        public static final int drawableRes4  = 2131231102;
        public static final int drawableRes5  = 2131231111;
        public static final int drawableRes6  = 2131231103;
        public static final int drawableRes7  = 2131231109;
        public static final int drawableRes8  = 2131231101;
        public static final int drawableRes9  = 2131231099;
        public static final int drawableRes10 = 2131231100;
        public static final int drawableRes11 = 2131231108;
        public static final int drawableRes12 = 2131231105;
    }

    /**
     * Twenty-eight distinct view IDs; the suffix order differs from value order, for instance
     * idRes11 holds 2131361879, which is below idRes1's 2131362423.
     */
    public static final class IdResIds {
        private IdResIds() {}
        public static final int idRes1  = 2131362423;
        public static final int idRes2  = 2131362668;
        public static final int idRes3  = 2131362111;
        public static final int idRes4  = 2131363056;
        public static final int idRes5  = 2131362361;
        public static final int idRes6  = 2131363055;
        public static final int idRes7  = 2131363073;
        public static final int idRes8  = 2131362865;
        public static final int idRes9  = 2131363057;
        public static final int idRes10 = 2131363087;
        public static final int idRes11 = 2131361879;
        public static final int idRes12 = 2131363085;
        public static final int idRes13 = 2131362440;
        public static final int idRes14 = 2131361904;
        public static final int idRes15 = 2131363074;
        public static final int idRes16 = 2131362545;
        public static final int idRes17 = 2131361885;
        public static final int idRes18 = 2131361871;
        public static final int idRes19 = 2131362546;
        public static final int idRes20 = 2131362450;
        public static final int idRes21 = 2131361905;
        public static final int idRes22 = 2131362424;
        public static final int idRes23 = 2131362660;
        public static final int idRes24 = 2131362667;
        public static final int idRes25 = 2131361946;
        public static final int idRes26 = 2131362666;
        public static final int idRes27 = 2131361987;
        public static final int idRes28 = 2131362864;
    }

    public static final class MenuResIds {
        private MenuResIds() {}
        public static final int menuRes1 = 2131427346;
    }

    public static final class LayoutResIds {
        private LayoutResIds() {}
        public static final int layoutRes1 = 2131558714;
        public static final int layoutRes2 = 2131558701;
        public static final int layoutRes3 = 2131558702;
        public static final int layoutRes4 = 2131558709;
        public static final int layoutRes5 = 2131558710;
        public static final int layoutRes6 = 2131558715;
    }

    public static final class StyleResIds {
        private StyleResIds() {}
        public static final int styleRes1 = 2131886886;
    }

    public static final class StringResIds {
        private StringResIds() {}
        public static final int stringRes1 = 2131952982;
        public static final int stringRes2 = 2131952778;
        public static final int stringRes3 = 2131952777;
        public static final int stringRes4 = 2131952783;
        public static final int stringRes5 = 2131952785;
        public static final int stringRes6 = 2131952780;
        public static final int stringRes7 = 2131952983;
    }

    /**
     * Styleable attribute indices and attribute arrays.
     */
    public static final class StyleableAttrs {
        /**
         * Indices and arrays belong together: each attrIndex value is a position inside one of the
         * attrArray arrays below, so reordering an array's entries changes which attribute every
         * index pointing into it reads.
         */
        private StyleableAttrs() {}
        /**
         * Index values repeat, since several arrays each have their own position 0; for example 0
         * appears in attrIndex4, attrIndex8, attrIndex10, attrIndex23 and attrIndex26. Every index
         * lies between 0 and 11.
         */
        public static final int attrIndex1 = 2;
        public static final int attrIndex2 = 4;
        public static final int attrIndex3 = 3;
        public static final int attrIndex4 = 0;
        public static final int attrIndex5 = 1;
        public static final int attrIndex6 = 8;
        public static final int attrIndex7 = 9;
        public static final int attrIndex8 = 0;
        public static final int attrIndex9 = 6;
        public static final int attrIndex10 = 0;
        public static final int attrIndex11 = 4;
        public static final int attrIndex12 = 2;
        public static final int attrIndex13 = 3;
        public static final int attrIndex14 = 5;
        /**
         * Ten fits only attrArray4, because attrArray3, the next longest, has ten entries at
         * positions 0 to 9.
         */
        public static final int attrIndex15 = 10;
        public static final int attrIndex16 = 1;
        public static final int attrIndex17 = 9;
        /**
         * Eleven is past the end of every array except attrArray4, the only one with twelve
         * entries, so this index can only address attrArray4, where it reads 16844051.
         */
        public static final int attrIndex18 = 11;
        public static final int attrIndex19 = 7;
        public static final int attrIndex20 = 1;
        public static final int attrIndex21 = 8;
        public static final int attrIndex22 = 2;
        public static final int attrIndex23 = 0;
        public static final int attrIndex24 = 1;
        public static final int attrIndex25 = 2;
        public static final int attrIndex26 = 0;
        public static final int attrIndex27 = 5;
        public static final int attrIndex28 = 6;
        public static final int attrIndex29 = 7;
        public static final int attrIndex30 = 1;
        public static final int attrIndex31 = 5;
        public static final int attrIndex32 = 4;
        public static final int attrIndex33 = 3;
        /**
         * Entries are in ascending order; the last, 2130968618, equals attrRes4, and the first,
         * 16843173, is also the first entry of attrArray5.
         */
        public static final int[] attrArray1 = {
                16843173,
                16843551,
                2130968618
        };
        /**
         * Six consecutive values, 2130968868 to 2130968873, which are attrRes8, attrRes10,
         * attrRes6, attrRes11, attrRes2 and attrRes3 in that order; an index of 5 here reads
         * attrRes3's value.
         */
        public static final int[] attrArray2 = {
                2130968868,
                2130968869,
                2130968870,
                2130968871,
                2130968872,
                2130968873
        };
        /**
         * Five small values followed by attrRes7, attrRes1, attrRes12, attrRes9 and attrRes5, all
         * in ascending order; valid positions run from 0 to 9.
         */
        public static final int[] attrArray3 = {
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130968865,
                2130968874,
                2130968875,
                2130968876,
                2130969453
        };
        /**
         * Twelve ascending values, none of them from AttrResIds; positions run from 0 to 11, the
         * widest range of any array here.
         */
        public static final int[] attrArray4 = {
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051
        };
        /**
         * Two entries, so only index values 0 and 1 are valid against it.
         */
        public static final int[] attrArray5 = {
                16843173,
                16844052
        };
    }

}
