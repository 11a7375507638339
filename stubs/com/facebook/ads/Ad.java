// Stand-in for Facebook Audience Network's Ad, the type that its listeners are handed.
package com.facebook.ads;

public interface Ad {
}
