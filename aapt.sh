#!/bin/bash
# Unzips each AAR's classes into target/classes and builds R and the resource table with aapt.
set -e
t=$PWD/target
mkdir -p $t/classes $t/generated-sources/r
res=() pk=()
for f in $t/aar/*.aar; do
  a=${f%.aar}; rm -rf "$a"; mkdir -p "$a"; unzip -qo "$f" -d "$a"
  [ -f "$a/classes.jar" ] && unzip -qo "$a/classes.jar" -d $t/classes -x 'META-INF/*'
  for j in "$a"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes -x 'META-INF/*'; done
  if [ -d "$a/res" ]; then
    res+=(-S "$a/res")
    pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
