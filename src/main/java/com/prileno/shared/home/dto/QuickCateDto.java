/*
 * Wraps the mall quick-category entries, each a QuickCateEntity with an icon, a name and a link.
 */
package com.prileno.shared.home.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 商城快捷分类(/shop31/index/quickCate.do)
 */
public class QuickCateDto implements Serializable {

    private List<QuickCateEntity> list;

    public List<QuickCateEntity> getList() {
        return list;
    }
}
