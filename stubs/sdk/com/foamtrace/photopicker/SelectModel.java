// Stands in for the foamtrace PhotoPicker's SelectModel.
package com.foamtrace.photopicker;

public enum SelectModel {
    MULTI
}
