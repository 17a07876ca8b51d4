#!/bin/sh
# Unpacks the AARs that Maven copied, puts their classes in target/classes, and runs aapt over
# the app's and the AARs' resources: R.java into target/generated-sources/r, resources.ap_ for Robolectric.
set -e  # needs Debian packages aapt and android-framework-res
t=target; cd "$(dirname "$0")"
S=""; P=""
for a in $t/aars/*.aar; do
  n=$(basename "$a" .aar); mkdir -p $t/aars/$n $t/classes
  (cd $t/aars/$n && jar xf ../$n.aar && cd ../../classes && jar xf ../aars/$n/classes.jar)
  if [ -d $t/aars/$n/res ] && [ -n "$(ls $t/aars/$n/res)" ]; then
    S="$S -S $t/aars/$n/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aars/$n/AndroidManifest.xml)"
  fi
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.dalsalin.beijing.lsly\n' "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
