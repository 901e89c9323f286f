// Stand-in for com.google.firebase.dynamiclinks.DynamicLink (Firebase Dynamic Links): its Builder
// makes the short link locally as the domain prefix plus a short hash of the link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DynamicLink {

    private DynamicLink() {
    }

    public static class Builder {
        private Uri link;
        private String domainUriPrefix;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            String prefix = domainUriPrefix.endsWith("/") ? domainUriPrefix : domainUriPrefix + "/";
            // The suffix comes only from String.hashCode, so two different links can get the same
            // short link here, unlike the real service, which assigns its own suffix.
            String hash = Integer.toString(link.toString().hashCode() & 0x7fffffff, 36);
            Uri shortLink = Uri.parse(prefix + hash);
            Uri previewLink = Uri.parse(shortLink + "?d=1");
            return Tasks.forResult(new ShortDynamicLink(shortLink, previewLink));
        }
    }
}
