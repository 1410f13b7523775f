#!/usr/bin/env bash
# Unpacks the AARs, copies the sources that are in the build to target/app-src (src/main/java less the
# files named in excluded-sources.txt, plus stubs/), and has aapt write R for every package the code names.
set -e
cd "$(dirname "$0")"
T=target; mkdir -p $T/classes $T/generated-sources/r $T/aarx
res_args=(); pkgs=(com.garrilix.qwcd com.garrilix.answer com.garrilix.common com.example.library_mvvm com.bytedance.sdk.dp.dpsdk_live)
for a in $T/aar/*.aar; do
  n=$(basename $a .aar); d=$T/aarx/$n; rm -rf $d; mkdir -p $d; unzip -q -o $a -d $d
  # SmartRefreshLayout's AARs are built against the old support library: their classes get AndroidX names.
  case $n in refresh-*) java Jetify.java $d/classes.jar $d/classes-x.jar && mv $d/classes-x.jar $d/classes.jar;; esac
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/MANIFEST.MF'
  if [ -d $d/res ]; then
    find $d/res -name '*.xml' -path '*values*' -exec sed -i -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    res_args+=(-S $d/res)
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && pkgs+=($p)
done
rm -rf $T/app-src; mkdir -p $T/app-src
cp -r src/main/java/. stubs/. $T/app-src/
grep -v '^\s*\(#\|$\)' excluded-sources.txt | sed 's#^src/main/java/##' | (cd $T/app-src && xargs -r rm -f)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F $T/resources.ap_
