/*
 * Request that carries one content string, set once in the constructor and not changeable
 * afterwards.
 */
package com.prileno.shared.personalcenter.vo;

import com.prileno.shared.base.BaseVo;

/**
 * 提交满意度调查 请求参数,content为整份答卷的json
 */
public class SubmitUserSurveyVo extends BaseVo {

    private String content;

    public SubmitUserSurveyVo(String content) {
        this.content = content;
    }
}
