package com.solvanex.wellbet.util;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParseUtil {

    /**
     * The query parameters of a URL, in their order, decoded; a name given twice keeps its first
     * value.
     */
    public static Map<String, String> splitQuery(String url) {
        Uri uri = Uri.parse(url);
        Map<String, String> parameters = new LinkedHashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            parameters.put(name, uri.getQueryParameter(name));
        }
        return parameters;
    }
}
