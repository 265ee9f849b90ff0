/* Stand-in for Firebase Remote Config, which no registry here serves. Its server cannot be had:
 * a fetch brings nothing new, so the defaults set from XML are the active values. */
package com.google.firebase.ktx

object Firebase
