#!/bin/sh
# Packs src/main/res with every AAR's res through Debian's aapt; writes R for the app's R packages and each library.
# $1 = framework-res.apk to link against
set -e
fw="$1"; t=target
mkdir -p $t/generated-sources/r
app_pk="com.quatatec.superfirevideo.music:com.tool.superfire.video.health:com.draralio.sdk.ui:com.pelvivel.photo"
lib_pk=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/*/AndroidManifest.xml | sort -u | paste -sd: -)
res=""
# aapt 1 reads no <id name=".."/> shorthand (lifecycle 2.3, savedstate): rewrite it as an item
sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' $t/aar/*/res/values/values.xml 2>/dev/null || true
for d in $t/aar/*/res; do [ -d "$d" ] && res="$res -S $d"; done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I "$fw" -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$app_pk:$lib_pk"
