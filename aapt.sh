#!/bin/bash
# Unpacks each AAR's classes into target/classes (as an APK carries them) and makes R and the
# resource package with aapt from src/main/res and the AARs' res.
set -e
cd "$(dirname "$0")"
T=${1:-target}
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools $T/classes
S=""; P="com.selvovel.u2market:com.selvovel.xplan.listcomponent:com.selvovel.commonmodules:com.selvovel.xplan.usercomponent"
P="$P:com.selvovel.xplan.commonbase:com.selvovel.xplan.ordercomponent:com.selvovel.ads:com.hyphenate.easeui"
P="$P:com.selvovel.xplan.detailcomponent:com.selvovel.xinplayer:com.selvovel.supportlib:com.solrino.usedcar.commonlibraries"
P="$P:com.solrino.usedcar.videoplaylib:com.selvovel.updatelib:com.scwang.smartrefresh.layout"
for a in $T/aar/*.aar; do
  d=$T/aar/$(basename $a .aar)
  if [ ! -d $d ]; then mkdir -p $d; (cd $d && jar xf ../$(basename $a)); [ -f $d/classes.jar ] && (c=$(cd $d && pwd)/classes.jar; cd $T/classes && jar xf $c); fi
done
for d in $T/aar/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A $d/res)" ]; then S="$S -S $d/res"; [ -n "$pkg" ] && P="$P:$pkg"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$P" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.selvovel.xplan
P
