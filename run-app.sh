#!/bin/bash
# Starts the app as a phone does, under Robolectric (its host here), outside surefire: Application,
# providers, the launcher activity and each activity it starts; prints every screen's view tree and
# saves PNGs under target/screens/. Spinners tell of a selection only when it changes, as on a device. Optional: a steps file (one step a line), or -Dsteps="a;b" in JAVA_OPTS.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test
exec java -Xmx3g -Drobolectric.usePreinstrumentedJars=false -Drobolectric.useRealSpinnerSelection=true --add-opens java.base/java.io=ALL-UNNAMED ${JAVA_OPTS:-} \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" com.brivoro.android.paint.tablet.RunApp "$@"
