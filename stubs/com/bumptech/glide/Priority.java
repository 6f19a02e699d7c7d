/* Stand-in for Glide (com.bumptech.glide), which is not served here: only the members this SDK calls. */
package com.bumptech.glide;

public enum Priority {
    NORMAL
}
