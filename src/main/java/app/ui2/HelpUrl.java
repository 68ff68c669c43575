/*
 * Four help-topic constants; the enum carries no values or behaviour.
 */
package app.ui2;

 public enum HelpUrl {
     DoesNotReceiveEmail,

     ForgetPasswordUrl,

     WhatIsAccountUrl,

     WhatIsRestrictionUrl
}
