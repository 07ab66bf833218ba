/*
 * Holds five integer arrays built once in the static block, plus index constants that give
 * positions inside them. Each constant's prefix names the array it indexes, so
 * CropImageView_aspectRatioX = 2 reads the third entry of CropImageView and
 * FlowLayout_verticalSpacing = 1 reads the second entry of FlowLayout.
 */
package com.evvemex.pailida;

public final class Styleable
{
    public static final int AutoRatioImageview_ratio = 0;
    /**
     * Constants are declared alphabetically, not by index: for CropImageView, guidelines is slot
     * 0, fixAspectRatio slot 1, the two ratios slots 2 and 3, and imageResource slot 4.
     */
    public static final int CropImageView_aspectRatioX = 2;
    public static final int CropImageView_aspectRatioY = 3;
    public static final int CropImageView_fixAspectRatio = 1;
    public static final int CropImageView_guidelines = 0;
    public static final int CropImageView_imageResource = 4;
    public static final int CustomIndicator_margin = 1;
    public static final int CustomIndicator_normal_icon = 2;
    public static final int CustomIndicator_selected_icon = 3;
    public static final int CustomIndicator_width = 0;
    /**
     * These two index FlowLayout_LayoutParams, which is a separate array from FlowLayout, so index
     * 0 here and FlowLayout_horizontalSpacing's 0 point into different arrays.
     */
    public static final int FlowLayout_LayoutParams_layout_breakLine = 0;
    public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
    public static final int FlowLayout_horizontalSpacing = 0;
    public static final int FlowLayout_verticalSpacing = 1;
    public static final int[] AutoRatioImageview;
    public static final int[] CropImageView;
    public static final int[] CustomIndicator;
    public static final int[] FlowLayout;
    public static final int[] FlowLayout_LayoutParams;

    /**
     * The arrays are final, so this block assigns each one exactly once when the class loads; each
     * length equals its highest index constant plus one.
     */
    static
    {
        int[] autoRatioAttrs = new int[1];
        autoRatioAttrs[0] = 2130771968;
        AutoRatioImageview = autoRatioAttrs;
        int[] cropImageAttrs = new int[5];
        cropImageAttrs[0] = 2130771969;
        cropImageAttrs[1] = 2130771970;
        cropImageAttrs[2] = 2130771971;
        cropImageAttrs[3] = 2130771972;
        cropImageAttrs[4] = 2130771973;
        CropImageView = cropImageAttrs;
        int[] indicatorAttrs = new int[4];
        indicatorAttrs[0] = 2130771974;
        indicatorAttrs[1] = 2130771975;
        indicatorAttrs[2] = 2130771976;
        indicatorAttrs[3] = 2130771977;
        CustomIndicator = indicatorAttrs;
        int[] flowLayoutAttrs = new int[2];
        flowLayoutAttrs[0] = 2130771978;
        flowLayoutAttrs[1] = 2130771979;
        FlowLayout = flowLayoutAttrs;
        int[] flowLayoutParamsAttrs = new int[2];
        flowLayoutParamsAttrs[0] = 2130771980;
        flowLayoutParamsAttrs[1] = 2130771981;
        FlowLayout_LayoutParams = flowLayoutParamsAttrs;
    }
}
