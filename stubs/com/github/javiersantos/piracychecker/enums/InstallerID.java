/* Stand-in for the licence-check library, which no registry here serves. The licence server
 * cannot be had, so the check always refuses: nothing passes it. */
package com.github.javiersantos.piracychecker.enums;

public enum InstallerID {
    GOOGLE_PLAY,
    AMAZON_APP_STORE,
    GALAXY_APPS
}
