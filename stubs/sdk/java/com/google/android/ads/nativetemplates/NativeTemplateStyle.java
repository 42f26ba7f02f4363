// Stand-in for Google's native ad templates (not served by any registry): a style with no settings.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
}
