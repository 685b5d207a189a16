// Stand-in for the vendor SDK's Amazon purchase (com.common.android.iap_amazon); only its type is used.
package com.common.android.iap_amazon;

public class Purchase {
}
