/*
 * Survey questions nest in three levels. The bean holds a list of items, each item holds a title,
 * a multiple-choice flag and its choices, and each choice carries a selection flag. Only that
 * flag, type, has a setter; every other field is read-only once the object is filled.
 */
package com.prileno.shared.personalcenter.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 满意度调查问题(sysSetting/userSurveyItems)
 */
public class SurveyItemsBean implements Serializable {

    private List<SurveyItemsDto> surveyItems;

    public List<SurveyItemsDto> getSurveyItems() {
        return surveyItems;
    }

    public static class SurveyItemsDto implements Serializable {

        private String itemId;
        private String title;
        private boolean multipleChoice;
        private List<ChoicesDto> choices;

        public String getItemId() {
            return itemId;
        }

        public String getTitle() {
            return title;
        }

        public boolean isMultipleChoice() {
            return multipleChoice;
        }

        public List<ChoicesDto> getChoices() {
            return choices;
        }

        public static class ChoicesDto implements Serializable {

            private String choiceId;
            private String text;
            /** 0 未选, 1 已选(本地状态) */
            private int type;

            public String getChoiceId() {
                return choiceId;
            }

            public String getText() {
                return text;
            }

            public int getType() {
                return type;
            }

            /**
             * There is no range check, so any int is stored as given, not only 0 or 1.
             */
            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
