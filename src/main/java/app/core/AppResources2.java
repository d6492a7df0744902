/*
 * Holds fixed int constants and int arrays grouped into nested static classes by kind: attributes,
 * colors, dimensions, drawables, ids, a single integer, layouts, styles, a single string and
 * styleable arrays. Every value is a literal, and neither the outer class nor any nested class can
 * be instantiated, because every constructor is private. The int fields are static final with
 * literal initializers, so they are compile-time constants: the compiler copies their values into
 * every class that reads them, and changing one needs those readers recompiled. Every Attr value
 * is repeated inside one of the Styleable arrays, so editing one side without the other breaks
 * that match.
 */
package app.core;

public final class AppResources2 {

    /**
     * Each of these twelve values reappears in exactly one Styleable array: attrName08 in
     * attrGroupA, six in attrGroupB and five in attrGroupC.
     */
    public static final class Attr {

        public static final int attrName01 = 2130968872;
        public static final int attrName02 = 2130968875;
        public static final int attrName03 = 2130968873;
        public static final int attrName04 = 2130968869;
        public static final int attrName05 = 2130968868;
        public static final int attrName06 = 2130969453;
        public static final int attrName07 = 2130968870;
        public static final int attrName08 = 2130968618;
        public static final int attrName09 = 2130968876;
        public static final int attrName10 = 2130968865;
        public static final int attrName11 = 2130968871;
        public static final int attrName12 = 2130968874;

        /**
         * A private constructor, as in every nested class here, because the class only carries
         * static constants.
         */
        private Attr() {
        }
    }

    /**
     * Four color values; none of them appears in any Styleable array.
     */
    public static final class Color {

        public static final int color1 = 2131099862;
        public static final int color2 = 2131099863;
        public static final int color3 = 2131100042;
        public static final int color4 = 2131099887;

        private Color() {
        }
    }

    /**
     * Twenty-two dimension values; the declaration order does not follow numeric order.
     */
    public static final class Dimen {

        public static final int dimen01 = 2131165308;
        public static final int dimen02 = 2131165510;
        public static final int dimen03 = 2131165500;
        public static final int dimen04 = 2131165511;
        public static final int dimen05 = 2131165499;
        public static final int dimen06 = 2131165512;
        public static final int dimen07 = 2131165304;
        public static final int dimen08 = 2131165504;
        public static final int dimen09 = 2131165303;
        public static final int dimen10 = 2131165503;
        public static final int dimen11 = 2131165302;
        public static final int dimen12 = 2131165306;
        public static final int dimen13 = 2131165501;
        public static final int dimen14 = 2131165502;
        public static final int dimen15 = 2131165305;
        public static final int dimen16 = 2131165505;
        public static final int dimen17 = 2131165507;
        public static final int dimen18 = 2131165506;
        public static final int dimen19 = 2131165498;
        public static final int dimen20 = 2131165509;
        public static final int dimen21 = 2131165307;
        public static final int dimen22 = 2131165508;

        private Dimen() {
        }
    }

    /**
     * Twelve drawable values, declared out of numeric order.
     */
    public static final class Drawable {

        public static final int drawable01 = 2131231106;
        public static final int drawable02 = 2131231107;
        public static final int drawable03 = 2131231105;
        public static final int drawable04 = 2131231101;
        public static final int drawable05 = 2131231111;
        public static final int drawable06 = 2131231099;
        public static final int drawable07 = 2131231109;
        public static final int drawable08 = 2131231102;
        public static final int drawable09 = 2131231103;
        public static final int drawable10 = 2131231100;
        public static final int drawable11 = 2131231104;
        public static final int drawable12 = 2131231108;

        private Drawable() {
        }
    }

    /**
     * Twenty-eight id values; the names carry no meaning beyond their position in this list.
     */
    public static final class Id {

        public static final int id01 = 2131361987;
        public static final int id02 = 2131362660;
        public static final int id03 = 2131361946;
        public static final int id04 = 2131363056;
        public static final int id05 = 2131362361;
        public static final int id06 = 2131363073;
        public static final int id07 = 2131363055;
        public static final int id08 = 2131362865;
        public static final int id09 = 2131363057;
        public static final int id10 = 2131363074;
        public static final int id11 = 2131361905;
        public static final int id12 = 2131363087;
        public static final int id13 = 2131362545;
        public static final int id14 = 2131361879;
        public static final int id15 = 2131363085;
        public static final int id16 = 2131362424;
        public static final int id17 = 2131361871;
        public static final int id18 = 2131361904;
        public static final int id19 = 2131362440;
        public static final int id20 = 2131362546;
        public static final int id21 = 2131361885;
        public static final int id22 = 2131362450;
        public static final int id23 = 2131362668;
        public static final int id24 = 2131362864;
        public static final int id25 = 2131362423;
        public static final int id26 = 2131362667;
        public static final int id27 = 2131362111;
        public static final int id28 = 2131362666;

        private Id() {
        }
    }

    /**
     * Inside AppResources2 this nested name hides java.lang.Integer, so code in this file that
     * needs the boxed type must write java.lang.Integer.
     */
    public static final class Integer {

        public static final int integer1 = 2131427346;

        private Integer() {
        }
    }

    /**
     * Six layout values.
     */
    public static final class Layout {

        public static final int layout1 = 2131558715;
        public static final int layout2 = 2131558701;
        public static final int layout3 = 2131558709;
        public static final int layout4 = 2131558702;
        public static final int layout5 = 2131558710;
        public static final int layout6 = 2131558714;

        private Layout() {
        }
    }

    /**
     * Seven style values.
     */
    public static final class Style {

        public static final int style1 = 2131952983;
        public static final int style2 = 2131952783;
        public static final int style3 = 2131952778;
        public static final int style4 = 2131952777;
        public static final int style5 = 2131952780;
        public static final int style6 = 2131952785;
        public static final int style7 = 2131952982;

        private Style() {
        }
    }

    /**
     * Inside AppResources2 this nested name hides java.lang.String, so code in this file that
     * needs text strings must write java.lang.String.
     */
    public static final class String {

        public static final int string1 = 2131886886;

        private String() {
        }
    }

    /**
     * Five int arrays, the first four each followed by int constants named attrNN; those constants
     * are plain literals that the code does not derive from any array, and several share a value,
     * for example attr15, attr16 and attr18 are all 2.
     */
    public static final class Styleable {

        /**
         * Two values outside Attr, then the value of Attr.attrName08; like every array here, its
         * elements are in ascending numeric order.
         */
        public static final int[] attrGroupA = {16843173, 16843551, 2130968618};
        public static final int attr01 = 3;
        public static final int attr02 = 5;
        public static final int attr03 = 4;
        public static final int attr04 = 1;
        public static final int attr05 = 0;

        /**
         * The six elements are the values of Attr.attrName05, 04, 07, 11, 01 and 03, in that
         * order, which is ascending by value rather than by name.
         */
        public static final int[] attrGroupB = {2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873};
        public static final int attr06 = 0;
        public static final int attr07 = 9;
        public static final int attr08 = 8;
        public static final int attr09 = 4;
        public static final int attr10 = 0;
        public static final int attr11 = 5;

        /**
         * The first five elements are not Attr values; the last five equal Attr.attrName10, 12,
         * 02, 09 and 06.
         */
        public static final int[] attrGroupC = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968865, 2130968874,
                2130968875, 2130968876, 2130969453};
        public static final int attr12 = 3;
        public static final int attr13 = 0;
        public static final int attr14 = 6;
        public static final int attr15 = 2;
        public static final int attr16 = 2;
        public static final int attr17 = 8;
        public static final int attr18 = 2;
        public static final int attr19 = 10;
        public static final int attr20 = 9;
        public static final int attr21 = 7;
        public static final int attr22 = 11;

        /**
         * Twelve elements, none of which is an Attr value.
         */
        public static final int[] attrGroupD = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int attr23 = 0;
        public static final int attr24 = 5;
        public static final int attr25 = 1;
        public static final int attr26 = 1;
        public static final int attr27 = 1;
        public static final int attr28 = 7;
        public static final int attr29 = 3;
        public static final int attr30 = 2;
        public static final int attr31 = 6;
        public static final int attr32 = 1;
        public static final int attr33 = 4;

        /**
         * No constants follow this array; its first element has the same value as attrGroupA's
         * first.
         */
        public static final int[] attrGroupE = {16843173, 16844052};

        private Styleable() {
        }
    }

    private AppResources2() {
    }
}
