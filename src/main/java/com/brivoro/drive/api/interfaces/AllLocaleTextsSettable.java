package com.brivoro.drive.api.interfaces;

import com.brivoro.drive.api.json.resources.Locales;


/**
 * getter/setter interface of a JSON body; the implementing classes carry the JSON names.
 */
public interface AllLocaleTextsSettable {

    Locales getLocales();

    void setLocales(Locales locales);
}
