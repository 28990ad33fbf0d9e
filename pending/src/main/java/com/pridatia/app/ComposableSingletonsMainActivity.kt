@file:Suppress("ktlint", "detekt")

package com.pridatia.app

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Композабл-лямбды MainActivity, создаваемые один раз и переиспользуемые при рекомпозиции.
 */
internal object `ComposableSingletons$MainActivityKt` {
    /**
     * Each field wraps one stateless content block in a composable lambda, built once when this
     * object is first loaded and shared by every later composition. The first argument is the
     * group key that ties the lambda to its place in the composition, so two fields must never
     * share a key. The false argument marks the lambda as untracked, which holds only while the
     * block captures no state that changes.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(118278297, false, `ComposableSingletons$MainActivityKt$1`.INSTANCE) as Function2<Composer, Int, Unit>

    /**
     * The numeric suffix on the instance class does not follow the field order: lambda_2 wraps
     * instance 53 and lambda_1 wraps instance 1. Callers reach a block through its field name, so
     * renumbering or reordering fields changes which block a call site gets.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-1682253880, false, `ComposableSingletons$MainActivityKt$53`.INSTANCE) as Function2<Composer, Int, Unit>

    /**
     * The Function3 type with a RowScope receiver means this block only runs inside a Row-style
     * parent, where RowScope modifiers such as weight apply. Casting it to a Function2 would fail
     * when it is invoked.
     */
    internal val lambda_3: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-869288662, false, `ComposableSingletons$MainActivityKt$64`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(1064705841, false, `ComposableSingletons$MainActivityKt$75`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(1465545759, false, `ComposableSingletons$MainActivityKt$86`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(1088828630, false, `ComposableSingletons$MainActivityKt$97`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_7: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(935951916, false, `ComposableSingletons$MainActivityKt$108`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_8: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1277205817, false, `ComposableSingletons$MainActivityKt$119`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_9: Function2<Composer, Int, Unit> = composableLambdaInstance(-767465783, false, `ComposableSingletons$MainActivityKt$130`.INSTANCE) as Function2<Composer, Int, Unit>

    /**
     * The instance numbers wrap around here: after instance 130 the next field takes instance 2,
     * and 3 through 12 come only from lambda_100 onward. Each pairing is fixed per field and
     * cannot be inferred from position.
     */
    internal val lambda_10: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1256041431, false, `ComposableSingletons$MainActivityKt$2`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_11: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(183808683, false, `ComposableSingletons$MainActivityKt$13`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_12: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-939015810, false, `ComposableSingletons$MainActivityKt$24`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_13: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(711901000, false, `ComposableSingletons$MainActivityKt$35`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_14: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-380734202, false, `ComposableSingletons$MainActivityKt$46`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    /**
     * The trailing Int in every signature carries the changed-flags that Compose uses to skip
     * unchanged work. Callers pass the value they received and do not compute it.
     */
    internal val lambda_15: Function2<Composer, Int, Unit> = composableLambdaInstance(-1014350111, false, `ComposableSingletons$MainActivityKt$48`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_16: Function2<Composer, Int, Unit> = composableLambdaInstance(1224334136, false, `ComposableSingletons$MainActivityKt$49`.INSTANCE) as Function2<Composer, Int, Unit>

    /**
     * A LazyItemScope receiver means this block is meant for an item slot of a lazy list. It will
     * not type-check as row or column content.
     */
    internal val lambda_17: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(-1394668433, false, `ComposableSingletons$MainActivityKt$50`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_18: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(243745182, false, `ComposableSingletons$MainActivityKt$51`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_19: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1466942449, false, `ComposableSingletons$MainActivityKt$52`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_20: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1407755345, false, `ComposableSingletons$MainActivityKt$54`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_21: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(2082915471, false, `ComposableSingletons$MainActivityKt$55`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_22: Function2<Composer, Int, Unit> = composableLambdaInstance(-123717462, false, `ComposableSingletons$MainActivityKt$56`.INSTANCE) as Function2<Composer, Int, Unit>

    /**
     * The LazyGridItemScope receiver limits this block to item slots of a lazy grid. Blocks for
     * lazy lists and lazy grids cannot be swapped even though their bodies may look alike.
     */
    internal val lambda_23: Function3<LazyGridItemScope, Composer, Int, Unit> = composableLambdaInstance(1971075223, false, `ComposableSingletons$MainActivityKt$57`.INSTANCE) as Function3<LazyGridItemScope, Composer, Int, Unit>

    internal val lambda_24: Function3<LazyGridItemScope, Composer, Int, Unit> = composableLambdaInstance(914679703, false, `ComposableSingletons$MainActivityKt$58`.INSTANCE) as Function3<LazyGridItemScope, Composer, Int, Unit>

    internal val lambda_25: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-316454956, false, `ComposableSingletons$MainActivityKt$59`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_26: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1362174581, false, `ComposableSingletons$MainActivityKt$60`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_27: Function2<Composer, Int, Unit> = composableLambdaInstance(-1152531303, false, `ComposableSingletons$MainActivityKt$61`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_28: Function2<Composer, Int, Unit> = composableLambdaInstance(-2105863462, false, `ComposableSingletons$MainActivityKt$62`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_29: Function3<LazyGridItemScope, Composer, Int, Unit> = composableLambdaInstance(548065815, false, `ComposableSingletons$MainActivityKt$63`.INSTANCE) as Function3<LazyGridItemScope, Composer, Int, Unit>

    internal val lambda_30: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1948202633, false, `ComposableSingletons$MainActivityKt$65`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_31: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(956329518, false, `ComposableSingletons$MainActivityKt$66`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_32: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1993186917, false, `ComposableSingletons$MainActivityKt$67`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_33: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1279686085, false, `ComposableSingletons$MainActivityKt$68`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_34: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1213432854, false, `ComposableSingletons$MainActivityKt$69`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_35: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(546260535, false, `ComposableSingletons$MainActivityKt$70`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_36: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(1310983068, false, `ComposableSingletons$MainActivityKt$71`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_37: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1135874548, false, `ComposableSingletons$MainActivityKt$72`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_38: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-738953635, false, `ComposableSingletons$MainActivityKt$73`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_39: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1154387476, false, `ComposableSingletons$MainActivityKt$74`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_40: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(112943806, false, `ComposableSingletons$MainActivityKt$76`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_41: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-184421087, false, `ComposableSingletons$MainActivityKt$77`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_42: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(643657496, false, `ComposableSingletons$MainActivityKt$78`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    /**
     * A plain Function2 block takes no scope receiver and fits any slot of type composable Unit,
     * such as a title, icon or label parameter.
     */
    internal val lambda_43: Function2<Composer, Int, Unit> = composableLambdaInstance(-844834193, false, `ComposableSingletons$MainActivityKt$79`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_44: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(848509279, false, `ComposableSingletons$MainActivityKt$80`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_45: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(558967944, false, `ComposableSingletons$MainActivityKt$81`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_46: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(888222508, false, `ComposableSingletons$MainActivityKt$82`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_47: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(190471940, false, `ComposableSingletons$MainActivityKt$83`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_48: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(1552337800, false, `ComposableSingletons$MainActivityKt$84`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_49: Function2<Composer, Int, Unit> = composableLambdaInstance(1637647578, false, `ComposableSingletons$MainActivityKt$85`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_50: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1611341201, false, `ComposableSingletons$MainActivityKt$87`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_51: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(440573219, false, `ComposableSingletons$MainActivityKt$88`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_52: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(1802439079, false, `ComposableSingletons$MainActivityKt$89`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_53: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1321863868, false, `ComposableSingletons$MainActivityKt$90`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_54: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-199330565, false, `ComposableSingletons$MainActivityKt$91`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_55: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(-70971488, false, `ComposableSingletons$MainActivityKt$92`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * This is the only ColumnScope block in the object, so it can be passed only where column
     * content is expected.
     */
    internal val lambda_56: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(638673545, false, `ComposableSingletons$MainActivityKt$93`.INSTANCE) as Function3<ColumnScope, Composer, Int, Unit>

    internal val lambda_57: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(69578647, false, `ComposableSingletons$MainActivityKt$94`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_58: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-425238389, false, `ComposableSingletons$MainActivityKt$95`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_59: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1721328076, false, `ComposableSingletons$MainActivityKt$96`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_60: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-427072755, false, `ComposableSingletons$MainActivityKt$98`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_61: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1719493710, false, `ComposableSingletons$MainActivityKt$99`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_62: Function2<Composer, Int, Unit> = composableLambdaInstance(646374173, false, `ComposableSingletons$MainActivityKt$100`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_63: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(483857369, false, `ComposableSingletons$MainActivityKt$101`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_64: Function2<Composer, Int, Unit> = composableLambdaInstance(1432464080, false, `ComposableSingletons$MainActivityKt$102`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_65: Function2<Composer, Int, Unit> = composableLambdaInstance(-1573285083, false, `ComposableSingletons$MainActivityKt$103`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_66: Function2<Composer, Int, Unit> = composableLambdaInstance(1725455580, false, `ComposableSingletons$MainActivityKt$104`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_67: Function2<Composer, Int, Unit> = composableLambdaInstance(1087041030, false, `ComposableSingletons$MainActivityKt$105`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_68: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(-1880239556, false, `ComposableSingletons$MainActivityKt$106`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_69: Function2<Composer, Int, Unit> = composableLambdaInstance(1707742268, false, `ComposableSingletons$MainActivityKt$107`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_70: Function2<Composer, Int, Unit> = composableLambdaInstance(1119801715, false, `ComposableSingletons$MainActivityKt$109`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_71: Function2<Composer, Int, Unit> = composableLambdaInstance(-1542267852, false, `ComposableSingletons$MainActivityKt$110`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_72: Function2<Composer, Int, Unit> = composableLambdaInstance(709763577, false, `ComposableSingletons$MainActivityKt$111`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_73: Function2<Composer, Int, Unit> = composableLambdaInstance(-610854314, false, `ComposableSingletons$MainActivityKt$112`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_74: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(-903211270, false, `ComposableSingletons$MainActivityKt$113`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_75: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1926704938, false, `ComposableSingletons$MainActivityKt$114`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_76: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1152080927, false, `ComposableSingletons$MainActivityKt$115`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_77: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-323452845, false, `ComposableSingletons$MainActivityKt$116`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_78: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(-361611360, false, `ComposableSingletons$MainActivityKt$117`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_79: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1158358801, false, `ComposableSingletons$MainActivityKt$118`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_80: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(1260032936, false, `ComposableSingletons$MainActivityKt$120`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_81: Function2<Composer, Int, Unit> = composableLambdaInstance(-941996682, false, `ComposableSingletons$MainActivityKt$121`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_82: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(1520614754, false, `ComposableSingletons$MainActivityKt$122`.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_83: Function2<Composer, Int, Unit> = composableLambdaInstance(-438077499, false, `ComposableSingletons$MainActivityKt$123`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_84: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1376739821, false, `ComposableSingletons$MainActivityKt$124`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_85: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-313131232, false, `ComposableSingletons$MainActivityKt$125`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_86: Function2<Composer, Int, Unit> = composableLambdaInstance(-1712662404, false, `ComposableSingletons$MainActivityKt$126`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_87: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1429940060, false, `ComposableSingletons$MainActivityKt$127`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_88: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1898384105, false, `ComposableSingletons$MainActivityKt$128`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_89: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1761414546, false, `ComposableSingletons$MainActivityKt$129`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_90: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1131010103, false, `ComposableSingletons$MainActivityKt$131`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_91: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(305013793, false, `ComposableSingletons$MainActivityKt$132`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_92: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1055711952, false, `ComposableSingletons$MainActivityKt$133`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_93: Function2<Composer, Int, Unit> = composableLambdaInstance(1034263093, false, `ComposableSingletons$MainActivityKt$134`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_94: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1036344217, false, `ComposableSingletons$MainActivityKt$135`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_95: Function2<Composer, Int, Unit> = composableLambdaInstance(-542332066, false, `ComposableSingletons$MainActivityKt$136`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_96: Function2<Composer, Int, Unit> = composableLambdaInstance(421933103, false, `ComposableSingletons$MainActivityKt$137`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_97: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-536750794, false, `ComposableSingletons$MainActivityKt$138`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_98: Function2<Composer, Int, Unit> = composableLambdaInstance(-1688872579, false, `ComposableSingletons$MainActivityKt$139`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_99: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(730646152, false, `ComposableSingletons$MainActivityKt$140`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    /**
     * lambda_100 through lambda_140 pick up the low-numbered instances from 3 to 47 that the
     * earlier fields skipped. Every instance number from 1 to 140 is used exactly once across the
     * 140 fields.
     */
    internal val lambda_100: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1256736809, false, `ComposableSingletons$MainActivityKt$3`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_101: Function2<Composer, Int, Unit> = composableLambdaInstance(1459554204, false, `ComposableSingletons$MainActivityKt$4`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_102: Function2<Composer, Int, Unit> = composableLambdaInstance(-474652195, false, `ComposableSingletons$MainActivityKt$5`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_103: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1891689974, false, `ComposableSingletons$MainActivityKt$6`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_104: Function2<Composer, Int, Unit> = composableLambdaInstance(313013691, false, `ComposableSingletons$MainActivityKt$7`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_105: Function2<Composer, Int, Unit> = composableLambdaInstance(1656853223, false, `ComposableSingletons$MainActivityKt$8`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_106: Function2<Composer, Int, Unit> = composableLambdaInstance(328920863, false, `ComposableSingletons$MainActivityKt$9`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_107: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-620497588, false, `ComposableSingletons$MainActivityKt$10`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_108: Function2<Composer, Int, Unit> = composableLambdaInstance(698511269, false, `ComposableSingletons$MainActivityKt$11`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_109: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1080728219, false, `ComposableSingletons$MainActivityKt$12`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_110: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-542121148, false, `ComposableSingletons$MainActivityKt$14`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_111: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-783482761, false, `ComposableSingletons$MainActivityKt$15`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_112: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-238038143, false, `ComposableSingletons$MainActivityKt$16`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_113: Function2<Composer, Int, Unit> = composableLambdaInstance(948070899, false, `ComposableSingletons$MainActivityKt$17`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_114: Function2<Composer, Int, Unit> = composableLambdaInstance(716808180, false, `ComposableSingletons$MainActivityKt$18`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_115: Function2<Composer, Int, Unit> = composableLambdaInstance(485545461, false, `ComposableSingletons$MainActivityKt$19`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_116: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1572155039, false, `ComposableSingletons$MainActivityKt$20`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_117: Function2<Composer, Int, Unit> = composableLambdaInstance(-569422729, false, `ComposableSingletons$MainActivityKt$21`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_118: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-368075899, false, `ComposableSingletons$MainActivityKt$22`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_119: Function2<Composer, Int, Unit> = composableLambdaInstance(454643823, false, `ComposableSingletons$MainActivityKt$23`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_120: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(745158807, false, `ComposableSingletons$MainActivityKt$25`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_121: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1011888138, false, `ComposableSingletons$MainActivityKt$26`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_122: Function2<Composer, Int, Unit> = composableLambdaInstance(-74998170, false, `ComposableSingletons$MainActivityKt$27`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_123: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-62972786, false, `ComposableSingletons$MainActivityKt$28`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_124: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1434123455, false, `ComposableSingletons$MainActivityKt$29`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_125: Function2<Composer, Int, Unit> = composableLambdaInstance(-1743272976, false, `ComposableSingletons$MainActivityKt$30`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_126: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1088853480, false, `ComposableSingletons$MainActivityKt$31`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_127: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(869303243, false, `ComposableSingletons$MainActivityKt$32`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_128: Function2<Composer, Int, Unit> = composableLambdaInstance(-2100353241, false, `ComposableSingletons$MainActivityKt$33`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_129: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-268442801, false, `ComposableSingletons$MainActivityKt$34`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_130: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(324492354, false, `ComposableSingletons$MainActivityKt$36`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_131: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1139050161, false, `ComposableSingletons$MainActivityKt$37`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_132: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(788549672, false, `ComposableSingletons$MainActivityKt$38`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_133: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(204698018, false, `ComposableSingletons$MainActivityKt$39`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_134: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1315341325, false, `ComposableSingletons$MainActivityKt$40`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_135: Function2<Composer, Int, Unit> = composableLambdaInstance(670449678, false, `ComposableSingletons$MainActivityKt$41`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_136: Function2<Composer, Int, Unit> = composableLambdaInstance(1328832557, false, `ComposableSingletons$MainActivityKt$42`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_137: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-726395165, false, `ComposableSingletons$MainActivityKt$43`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_138: Function2<Composer, Int, Unit> = composableLambdaInstance(221452100, false, `ComposableSingletons$MainActivityKt$44`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_139: Function2<Composer, Int, Unit> = composableLambdaInstance(-1501332165, false, `ComposableSingletons$MainActivityKt$45`.INSTANCE) as Function2<Composer, Int, Unit>

    /**
     * Adding a field means giving it a fresh key and an instance that no other field already uses.
     * Reusing either one would make two blocks share one identity in the composition.
     */
    internal val lambda_140: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1315414078, false, `ComposableSingletons$MainActivityKt$47`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>
}
