// Stand-in for Facebook app events' access-token and app-id pair (shrunk name): whose events these are.
package com.facebook.appevents;

public final class b_2 {
}
