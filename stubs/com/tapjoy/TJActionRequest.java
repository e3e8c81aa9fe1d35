// Stand-in for the Tapjoy SDK's purchase or reward request (only passed along here).
package com.tapjoy;

public interface TJActionRequest {
}
