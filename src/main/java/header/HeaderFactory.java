/*
 * Builds the common headers for SDK requests. It copies every default header from HeaderProvider,
 * then adds an X-App header made of the package name and version.
 */
package header;

import android.content.Context;

import java.util.Map;

import okhttp3.Headers;
import unnamed.HeaderProvider;
import unnamed.PackageUtils;

/**
 * SDK请求的公共请求头
 */
public final class HeaderFactory {

    public static Headers create(Context context) {
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> header : HeaderProvider.DEFAULT.getHeaders().entrySet()) {
            builder.add(header.getKey(), header.getValue());
        }
        String version = PackageUtils.getVersionName(context, context.getPackageName());
        // Example: package com.example.app at version 1.2 gives X-App: com.example.app/1.2. An
        // unknown version leaves the value ending in a slash.
        return builder.add("X-App", context.getPackageName() + "/" + (version == null ? "" : version)).build();
    }
}
