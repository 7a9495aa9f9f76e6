// Stand-in for Google Mobile Ads SDK internals: protobuf's lite extension schema, the default SchemaProvider.
package com.google.android.gms.internal.ads;

import unnamed.SchemaProvider;

public final class e1 implements SchemaProvider {
}
