// Stand-in for the Fyber SDK's click-URL outcome (shrunk name q_2).
package com.fyber.inneractive.sdk.click;

public enum q_2 {
    SUCCESS, FAILED, INTERNAL_REDIRECT
}
