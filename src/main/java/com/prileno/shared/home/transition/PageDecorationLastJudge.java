/*
 * Position checks that a paged grid decoration uses to decide where to draw spacing.
 */
package com.prileno.shared.home.transition;

public interface PageDecorationLastJudge {
    //是否最后一列该显示底部或右侧间隔
    boolean isLastColumn(int position);

    //是否每页最后一行该显示底部间隔
    boolean isLastRow(int position);

    //是否每页最后一个item(正好是最后一行最后一列的图片)该显示底部间隔
    boolean isPageLast(int position);
}
