/*
 * Translates between generated drawable resource ids and fixed numeric codes for three asset
 * kinds, and fans a single progress value out to a text item's animators. Each getXId switch turns
 * a drawable constant into a code, and the matching getXDrawable turns the code back, so for every
 * listed drawable the pair returns the drawable it started from. Frame codes run 101 to 130, brush
 * codes 1 to 30 and 50 to 61, and sticker codes 501 to 614. Unmatched input in either direction
 * falls to a fixed default instead of failing.
 */
package unnamed;

import com.Priberix.Communication.FaceProjectorPrank.R;

public class FrameStickResources {
    /**
     * Pushes one progress value f to every animator the TextFile holds: all layer animators first,
     * then all frame animators, each in array order. Nothing clamps or checks f, so any range the
     * animators expect must be kept by the caller. textFile itself must not be null, since both
     * arrays are read from it without a check.
     */
    public static void applyProgress(TextFile textFile, float f) {
        LayerAnimator[] layerAnimators = textFile.layerAnimators;
        // A null array is skipped instead of throwing; the length test only avoids entering an
        // empty loop.
        if (layerAnimators != null && layerAnimators.length > 0) {
            for (LayerAnimator layerAnimator : layerAnimators) {
                layerAnimator.setProgress(f);
            }
        }
        // Frame animators are updated after every layer animator has received f, whether or not
        // the layer array was present.
        FrameAnimator[] frameAnimators = textFile.frameAnimators;
        if (frameAnimators != null && frameAnimators.length > 0) {
            for (FrameAnimator frameAnimator : frameAnimators) {
                frameAnimator.setProgress(f);
            }
        }
    }

    /**
     * Maps a frame drawable resource id to the code 100 + n, where n is the number in the drawable
     * name: frame_7 gives 107 and frame_30 gives 130. frame_1 has no case of its own and reaches
     * 101 through the default, as does any id that is not one of these frames, so 101 cannot tell
     * frame_1 apart from unknown input.
     */
    public static int getFrameId(int i) {
        // Switching on R.drawable fields requires them to be compile-time constants, and case
        // labels must be distinct, so two names resolving to the same value would not compile.
        switch (i) {
            case R.drawable.frame_10:
                return 110;
            case R.drawable.frame_11:
                return 111;
            case R.drawable.frame_12:
                return 112;
            case R.drawable.frame_13:
                return 113;
            case R.drawable.frame_14:
                return 114;
            case R.drawable.frame_15:
                return 115;
            case R.drawable.frame_16:
                return 116;
            case R.drawable.frame_17:
                return 117;
            case R.drawable.frame_18:
                return 118;
            case R.drawable.frame_19:
                return 119;
            // The order of cases has no effect; frame_2 maps to 102, not 120.
            case R.drawable.frame_2:
                return 102;
            case R.drawable.frame_20:
                return 120;
            case R.drawable.frame_21:
                return 121;
            case R.drawable.frame_22:
                return 122;
            case R.drawable.frame_23:
                return 123;
            case R.drawable.frame_24:
                return 124;
            case R.drawable.frame_25:
                return 125;
            case R.drawable.frame_26:
                return 126;
            case R.drawable.frame_27:
                return 127;
            case R.drawable.frame_28:
                return 128;
            case R.drawable.frame_29:
                return 129;
            case R.drawable.frame_3:
                return 103;
            case R.drawable.frame_30:
                return 130;
            case R.drawable.frame_4:
                return 104;
            case R.drawable.frame_5:
                return 105;
            case R.drawable.frame_6:
                return 106;
            case R.drawable.frame_7:
                return 107;
            case R.drawable.frame_8:
                return 108;
            case R.drawable.frame_9:
                return 109;
            // Covers frame_1 and anything unmatched; getFrameDrawable turns 101 back into frame_1,
            // so an unknown drawable comes back as frame_1 rather than as itself.
            default:
                return 101;
        }
    }

    /**
     * Inverse of getFrameId: a code from 102 to 130 yields frame_(code - 100), so 115 gives
     * frame_15. Every other int, including 101, 0, negatives and codes from the brush or sticker
     * ranges, yields frame_1, so the method never throws and always returns one of the frame
     * drawables.
     */
    public static int getFrameDrawable(int i) {
        // 130 is tested before the switch and handled at the bottom; every other value goes
        // through the switch.
        if (i != 130) {
            switch (i) {
                // Codes 102 to 129 map to frame_(code - 100): 102 gives frame_2 and 129 gives
                // frame_29.
                case 102:
                    return R.drawable.frame_2;
                case 103:
                    return R.drawable.frame_3;
                case 104:
                    return R.drawable.frame_4;
                case 105:
                    return R.drawable.frame_5;
                case 106:
                    return R.drawable.frame_6;
                case 107:
                    return R.drawable.frame_7;
                case 108:
                    return R.drawable.frame_8;
                case 109:
                    return R.drawable.frame_9;
                case 110:
                    return R.drawable.frame_10;
                case 111:
                    return R.drawable.frame_11;
                case 112:
                    return R.drawable.frame_12;
                case 113:
                    return R.drawable.frame_13;
                case 114:
                    return R.drawable.frame_14;
                case 115:
                    return R.drawable.frame_15;
                case 116:
                    return R.drawable.frame_16;
                case 117:
                    return R.drawable.frame_17;
                case 118:
                    return R.drawable.frame_18;
                case 119:
                    return R.drawable.frame_19;
                case 120:
                    return R.drawable.frame_20;
                case 121:
                    return R.drawable.frame_21;
                case 122:
                    return R.drawable.frame_22;
                case 123:
                    return R.drawable.frame_23;
                case 124:
                    return R.drawable.frame_24;
                case 125:
                    return R.drawable.frame_25;
                case 126:
                    return R.drawable.frame_26;
                case 127:
                    return R.drawable.frame_27;
                case 128:
                    return R.drawable.frame_28;
                case 129:
                    return R.drawable.frame_29;
                // Reached by 101 and by any value outside 102 to 129 (130 never gets here), giving
                // frame_1.
                default:
                    return R.drawable.frame_1;
            }
        }
        // Only 130 reaches this line.
        return R.drawable.frame_30;
    }

    /**
     * Maps a brush drawable to its code. face_brush_2 to face_brush_30 give their own number
     * (face_brush_17 gives 17), while face_brush_31 to face_brush_42 jump to 50 to 61, that is
     * name number + 19, so face_brush_35 gives 54. Codes 31 to 49 are never produced. face_brush_1
     * and any unmatched id reach the default and give 1.
     */
    public static int getBrushId(int i) {
        switch (i) {
            case R.drawable.face_brush_10:
                return 10;
            case R.drawable.face_brush_11:
                return 11;
            case R.drawable.face_brush_12:
                return 12;
            case R.drawable.face_brush_13:
                return 13;
            case R.drawable.face_brush_14:
                return 14;
            case R.drawable.face_brush_15:
                return 15;
            case R.drawable.face_brush_16:
                return 16;
            case R.drawable.face_brush_17:
                return 17;
            case R.drawable.face_brush_18:
                return 18;
            case R.drawable.face_brush_19:
                return 19;
            case R.drawable.face_brush_2:
                return 2;
            case R.drawable.face_brush_20:
                return 20;
            case R.drawable.face_brush_21:
                return 21;
            case R.drawable.face_brush_22:
                return 22;
            case R.drawable.face_brush_23:
                return 23;
            case R.drawable.face_brush_24:
                return 24;
            case R.drawable.face_brush_25:
                return 25;
            case R.drawable.face_brush_26:
                return 26;
            case R.drawable.face_brush_27:
                return 27;
            case R.drawable.face_brush_28:
                return 28;
            case R.drawable.face_brush_29:
                return 29;
            case R.drawable.face_brush_3:
                return 3;
            case R.drawable.face_brush_30:
                return 30;
            // First brush of the second range: 31 + 19 = 50. Because 31 to 49 stay unused, a
            // code's value alone shows which of the two ranges its brush belongs to.
            case R.drawable.face_brush_31:
                return 50;
            case R.drawable.face_brush_32:
                return 51;
            case R.drawable.face_brush_33:
                return 52;
            case R.drawable.face_brush_34:
                return 53;
            case R.drawable.face_brush_35:
                return 54;
            case R.drawable.face_brush_36:
                return 55;
            case R.drawable.face_brush_37:
                return 56;
            case R.drawable.face_brush_38:
                return 57;
            case R.drawable.face_brush_39:
                return 58;
            case R.drawable.face_brush_4:
                return 4;
            case R.drawable.face_brush_40:
                return 59;
            case R.drawable.face_brush_41:
                return 60;
            case R.drawable.face_brush_42:
                return 61;
            case R.drawable.face_brush_5:
                return 5;
            case R.drawable.face_brush_6:
                return 6;
            case R.drawable.face_brush_7:
                return 7;
            case R.drawable.face_brush_8:
                return 8;
            case R.drawable.face_brush_9:
                return 9;
            // Returns 1 for face_brush_1 and for every unknown id; getBrushDrawable maps 1 back to
            // face_brush_1. getStickerId also uses 1 as its fallback, so a 1 does not by itself
            // show which kind of asset it came from.
            default:
                return 1;
        }
    }

    /**
     * Inverse of getBrushId. 2 to 30 give face_brush_(code), 50 to 60 give face_brush_(code - 19)
     * and 61 gives face_brush_42; 1, 31 to 49, values above 61 and negatives all give
     * face_brush_1. Example: 54 fails the 61 test, matches no case of the outer switch, and in the
     * inner switch gives face_brush_35.
     */
    public static int getBrushDrawable(int i) {
        // 61 is handled before either switch, which is why the inner switch's cases stop at 60;
        // without this test 61 would fall through to face_brush_1.
        if (i == 61) {
            return R.drawable.face_brush_42;
        }
        // The outer switch handles the first range, 2 to 30, where code and drawable number are
        // equal: 17 gives face_brush_17.
        switch (i) {
            case 2:
                return R.drawable.face_brush_2;
            case 3:
                return R.drawable.face_brush_3;
            case 4:
                return R.drawable.face_brush_4;
            case 5:
                return R.drawable.face_brush_5;
            case 6:
                return R.drawable.face_brush_6;
            case 7:
                return R.drawable.face_brush_7;
            case 8:
                return R.drawable.face_brush_8;
            case 9:
                return R.drawable.face_brush_9;
            case 10:
                return R.drawable.face_brush_10;
            case 11:
                return R.drawable.face_brush_11;
            case 12:
                return R.drawable.face_brush_12;
            case 13:
                return R.drawable.face_brush_13;
            case 14:
                return R.drawable.face_brush_14;
            case 15:
                return R.drawable.face_brush_15;
            case 16:
                return R.drawable.face_brush_16;
            case 17:
                return R.drawable.face_brush_17;
            case 18:
                return R.drawable.face_brush_18;
            case 19:
                return R.drawable.face_brush_19;
            case 20:
                return R.drawable.face_brush_20;
            case 21:
                return R.drawable.face_brush_21;
            case 22:
                return R.drawable.face_brush_22;
            case 23:
                return R.drawable.face_brush_23;
            case 24:
                return R.drawable.face_brush_24;
            case 25:
                return R.drawable.face_brush_25;
            case 26:
                return R.drawable.face_brush_26;
            case 27:
                return R.drawable.face_brush_27;
            case 28:
                return R.drawable.face_brush_28;
            case 29:
                return R.drawable.face_brush_29;
            case 30:
                return R.drawable.face_brush_30;
            // Values the outer switch does not list, including 1 and 31 to 49, go on to this
            // second switch rather than straight to a fallback.
            default:
                // Second range: the code minus 19 gives the drawable number, so 50 gives
                // face_brush_31 and 60 gives face_brush_41.
                switch (i) {
                    case 50:
                        return R.drawable.face_brush_31;
                    case 51:
                        return R.drawable.face_brush_32;
                    case 52:
                        return R.drawable.face_brush_33;
                    case 53:
                        return R.drawable.face_brush_34;
                    case 54:
                        return R.drawable.face_brush_35;
                    case 55:
                        return R.drawable.face_brush_36;
                    case 56:
                        return R.drawable.face_brush_37;
                    case 57:
                        return R.drawable.face_brush_38;
                    case 58:
                        return R.drawable.face_brush_39;
                    case 59:
                        return R.drawable.face_brush_40;
                    case 60:
                        return R.drawable.face_brush_41;
                    // Final fallback for 1 and every unmatched code: face_brush_1.
                    default:
                        return R.drawable.face_brush_1;
                }
        }
    }

    /**
     * Maps a sticker drawable stick_n, with n from 1 to 114, to 500 + n: stick_7 gives 507 and
     * stick_114 gives 614. Unlike getFrameId and getBrushId, the first drawable has its own case,
     * and only unmatched ids reach the default, which returns 1 rather than a code in the 501 to
     * 614 range.
     */
    public static int getStickerId(int i) {
        switch (i) {
            // stick_1 gets 501 here, so the fallback value 1 is left to mean an unmatched id.
            case R.drawable.stick_1:
                return 501;
            case R.drawable.stick_10:
                return 510;
            // Three-digit names follow the same rule: stick_100 gives 600, so codes run on from
            // stick_99 (599) without a gap.
            case R.drawable.stick_100:
                return 600;
            case R.drawable.stick_101:
                return 601;
            case R.drawable.stick_102:
                return 602;
            case R.drawable.stick_103:
                return 603;
            case R.drawable.stick_104:
                return 604;
            case R.drawable.stick_105:
                return 605;
            case R.drawable.stick_106:
                return 606;
            case R.drawable.stick_107:
                return 607;
            case R.drawable.stick_108:
                return 608;
            case R.drawable.stick_109:
                return 609;
            case R.drawable.stick_11:
                return 511;
            case R.drawable.stick_110:
                return 610;
            case R.drawable.stick_111:
                return 611;
            case R.drawable.stick_112:
                return 612;
            case R.drawable.stick_113:
                return 613;
            case R.drawable.stick_114:
                return 614;
            case R.drawable.stick_12:
                return 512;
            case R.drawable.stick_13:
                return 513;
            case R.drawable.stick_14:
                return 514;
            case R.drawable.stick_15:
                return 515;
            case R.drawable.stick_16:
                return 516;
            case R.drawable.stick_17:
                return 517;
            case R.drawable.stick_18:
                return 518;
            case R.drawable.stick_19:
                return 519;
            case R.drawable.stick_2:
                return 502;
            case R.drawable.stick_20:
                return 520;
            case R.drawable.stick_21:
                return 521;
            case R.drawable.stick_22:
                return 522;
            case R.drawable.stick_23:
                return 523;
            case R.drawable.stick_24:
                return 524;
            case R.drawable.stick_25:
                return 525;
            case R.drawable.stick_26:
                return 526;
            case R.drawable.stick_27:
                return 527;
            case R.drawable.stick_28:
                return 528;
            case R.drawable.stick_29:
                return 529;
            case R.drawable.stick_3:
                return 503;
            case R.drawable.stick_30:
                return 530;
            case R.drawable.stick_31:
                return 531;
            case R.drawable.stick_32:
                return 532;
            case R.drawable.stick_33:
                return 533;
            case R.drawable.stick_34:
                return 534;
            case R.drawable.stick_35:
                return 535;
            case R.drawable.stick_36:
                return 536;
            case R.drawable.stick_37:
                return 537;
            case R.drawable.stick_38:
                return 538;
            case R.drawable.stick_39:
                return 539;
            case R.drawable.stick_4:
                return 504;
            // stick_40 gives 540, which getStickerDrawable has no case for; its default still
            // returns stick_40, so this drawable comes back unchanged.
            case R.drawable.stick_40:
                return 540;
            case R.drawable.stick_41:
                return 541;
            case R.drawable.stick_42:
                return 542;
            case R.drawable.stick_43:
                return 543;
            case R.drawable.stick_44:
                return 544;
            case R.drawable.stick_45:
                return 545;
            case R.drawable.stick_46:
                return 546;
            case R.drawable.stick_47:
                return 547;
            case R.drawable.stick_48:
                return 548;
            case R.drawable.stick_49:
                return 549;
            case R.drawable.stick_5:
                return 505;
            case R.drawable.stick_50:
                return 550;
            case R.drawable.stick_51:
                return 551;
            case R.drawable.stick_52:
                return 552;
            case R.drawable.stick_53:
                return 553;
            case R.drawable.stick_54:
                return 554;
            case R.drawable.stick_55:
                return 555;
            case R.drawable.stick_56:
                return 556;
            case R.drawable.stick_57:
                return 557;
            case R.drawable.stick_58:
                return 558;
            case R.drawable.stick_59:
                return 559;
            case R.drawable.stick_6:
                return 506;
            case R.drawable.stick_60:
                return 560;
            case R.drawable.stick_61:
                return 561;
            case R.drawable.stick_62:
                return 562;
            case R.drawable.stick_63:
                return 563;
            case R.drawable.stick_64:
                return 564;
            case R.drawable.stick_65:
                return 565;
            case R.drawable.stick_66:
                return 566;
            case R.drawable.stick_67:
                return 567;
            case R.drawable.stick_68:
                return 568;
            case R.drawable.stick_69:
                return 569;
            case R.drawable.stick_7:
                return 507;
            case R.drawable.stick_70:
                return 570;
            case R.drawable.stick_71:
                return 571;
            case R.drawable.stick_72:
                return 572;
            case R.drawable.stick_73:
                return 573;
            case R.drawable.stick_74:
                return 574;
            case R.drawable.stick_75:
                return 575;
            case R.drawable.stick_76:
                return 576;
            case R.drawable.stick_77:
                return 577;
            case R.drawable.stick_78:
                return 578;
            case R.drawable.stick_79:
                return 579;
            case R.drawable.stick_8:
                return 508;
            case R.drawable.stick_80:
                return 580;
            case R.drawable.stick_81:
                return 581;
            case R.drawable.stick_82:
                return 582;
            case R.drawable.stick_83:
                return 583;
            case R.drawable.stick_84:
                return 584;
            case R.drawable.stick_85:
                return 585;
            case R.drawable.stick_86:
                return 586;
            case R.drawable.stick_87:
                return 587;
            case R.drawable.stick_88:
                return 588;
            case R.drawable.stick_89:
                return 589;
            case R.drawable.stick_9:
                return 509;
            case R.drawable.stick_90:
                return 590;
            case R.drawable.stick_91:
                return 591;
            case R.drawable.stick_92:
                return 592;
            case R.drawable.stick_93:
                return 593;
            case R.drawable.stick_94:
                return 594;
            case R.drawable.stick_95:
                return 595;
            case R.drawable.stick_96:
                return 596;
            case R.drawable.stick_97:
                return 597;
            case R.drawable.stick_98:
                return 598;
            case R.drawable.stick_99:
                return 599;
            // An unknown drawable yields 1; passed to getStickerDrawable, 1 matches no case and
            // comes back as stick_40, not as the original id.
            default:
                return 1;
        }
    }

    /**
     * Inverse of getStickerId: codes 501 to 614 give stick_(code - 500), so 587 gives stick_87.
     * The switch lists every code in that range except 540.
     */
    public static int getStickerDrawable(int i) {
        switch (i) {
            // Each case returns stick_(code - 500); 501 gives stick_1.
            case 501:
                return R.drawable.stick_1;
            case 502:
                return R.drawable.stick_2;
            case 503:
                return R.drawable.stick_3;
            case 504:
                return R.drawable.stick_4;
            case 505:
                return R.drawable.stick_5;
            case 506:
                return R.drawable.stick_6;
            case 507:
                return R.drawable.stick_7;
            case 508:
                return R.drawable.stick_8;
            case 509:
                return R.drawable.stick_9;
            case 510:
                return R.drawable.stick_10;
            case 511:
                return R.drawable.stick_11;
            case 512:
                return R.drawable.stick_12;
            case 513:
                return R.drawable.stick_13;
            case 514:
                return R.drawable.stick_14;
            case 515:
                return R.drawable.stick_15;
            case 516:
                return R.drawable.stick_16;
            case 517:
                return R.drawable.stick_17;
            case 518:
                return R.drawable.stick_18;
            case 519:
                return R.drawable.stick_19;
            case 520:
                return R.drawable.stick_20;
            case 521:
                return R.drawable.stick_21;
            case 522:
                return R.drawable.stick_22;
            case 523:
                return R.drawable.stick_23;
            case 524:
                return R.drawable.stick_24;
            case 525:
                return R.drawable.stick_25;
            case 526:
                return R.drawable.stick_26;
            case 527:
                return R.drawable.stick_27;
            case 528:
                return R.drawable.stick_28;
            case 529:
                return R.drawable.stick_29;
            case 530:
                return R.drawable.stick_30;
            case 531:
                return R.drawable.stick_31;
            case 532:
                return R.drawable.stick_32;
            case 533:
                return R.drawable.stick_33;
            case 534:
                return R.drawable.stick_34;
            case 535:
                return R.drawable.stick_35;
            case 536:
                return R.drawable.stick_36;
            case 537:
                return R.drawable.stick_37;
            case 538:
                return R.drawable.stick_38;
            case 539:
                return R.drawable.stick_39;
            case 541:
                return R.drawable.stick_41;
            case 542:
                return R.drawable.stick_42;
            case 543:
                return R.drawable.stick_43;
            case 544:
                return R.drawable.stick_44;
            case 545:
                return R.drawable.stick_45;
            case 546:
                return R.drawable.stick_46;
            case 547:
                return R.drawable.stick_47;
            case 548:
                return R.drawable.stick_48;
            case 549:
                return R.drawable.stick_49;
            case 550:
                return R.drawable.stick_50;
            case 551:
                return R.drawable.stick_51;
            case 552:
                return R.drawable.stick_52;
            case 553:
                return R.drawable.stick_53;
            case 554:
                return R.drawable.stick_54;
            case 555:
                return R.drawable.stick_55;
            case 556:
                return R.drawable.stick_56;
            case 557:
                return R.drawable.stick_57;
            case 558:
                return R.drawable.stick_58;
            case 559:
                return R.drawable.stick_59;
            case 560:
                return R.drawable.stick_60;
            case 561:
                return R.drawable.stick_61;
            case 562:
                return R.drawable.stick_62;
            case 563:
                return R.drawable.stick_63;
            case 564:
                return R.drawable.stick_64;
            case 565:
                return R.drawable.stick_65;
            case 566:
                return R.drawable.stick_66;
            case 567:
                return R.drawable.stick_67;
            case 568:
                return R.drawable.stick_68;
            case 569:
                return R.drawable.stick_69;
            case 570:
                return R.drawable.stick_70;
            case 571:
                return R.drawable.stick_71;
            case 572:
                return R.drawable.stick_72;
            case 573:
                return R.drawable.stick_73;
            case 574:
                return R.drawable.stick_74;
            case 575:
                return R.drawable.stick_75;
            case 576:
                return R.drawable.stick_76;
            case 577:
                return R.drawable.stick_77;
            case 578:
                return R.drawable.stick_78;
            case 579:
                return R.drawable.stick_79;
            case 580:
                return R.drawable.stick_80;
            case 581:
                return R.drawable.stick_81;
            case 582:
                return R.drawable.stick_82;
            case 583:
                return R.drawable.stick_83;
            case 584:
                return R.drawable.stick_84;
            case 585:
                return R.drawable.stick_85;
            case 586:
                return R.drawable.stick_86;
            case 587:
                return R.drawable.stick_87;
            case 588:
                return R.drawable.stick_88;
            case 589:
                return R.drawable.stick_89;
            case 590:
                return R.drawable.stick_90;
            case 591:
                return R.drawable.stick_91;
            case 592:
                return R.drawable.stick_92;
            case 593:
                return R.drawable.stick_93;
            case 594:
                return R.drawable.stick_94;
            case 595:
                return R.drawable.stick_95;
            case 596:
                return R.drawable.stick_96;
            case 597:
                return R.drawable.stick_97;
            case 598:
                return R.drawable.stick_98;
            case 599:
                return R.drawable.stick_99;
            // 600 to 614 keep the same offset into three-digit names: 600 gives stick_100 and 614
            // gives stick_114.
            case 600:
                return R.drawable.stick_100;
            case 601:
                return R.drawable.stick_101;
            case 602:
                return R.drawable.stick_102;
            case 603:
                return R.drawable.stick_103;
            case 604:
                return R.drawable.stick_104;
            case 605:
                return R.drawable.stick_105;
            case 606:
                return R.drawable.stick_106;
            case 607:
                return R.drawable.stick_107;
            case 608:
                return R.drawable.stick_108;
            case 609:
                return R.drawable.stick_109;
            case 610:
                return R.drawable.stick_110;
            case 611:
                return R.drawable.stick_111;
            case 612:
                return R.drawable.stick_112;
            case 613:
                return R.drawable.stick_113;
            // 614 is the highest code listed; 615 and above reach the default.
            case 614:
                return R.drawable.stick_114;
            // Also reached by 1, the code getStickerId returns for an unknown drawable, and by any
            // frame or brush code, since those ranges lie outside 501 to 614.
            default:
                // 540 and unknown ids fall back to stick_40
                return R.drawable.stick_40;
        }
    }
}
