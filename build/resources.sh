#!/usr/bin/env bash
# The Android part of the build (generate-sources, run by Maven from the project root):
# unpacks the AARs onto the class path, compiles and links the resources with aapt2 under
# package id 0x7a with the ids of the checked-in R.java, writes the libraries' R classes and
# Robolectric's test config, and lays out in target/src the sources less the exclude list ($1).
# $2: the build directory (default target).
set -euo pipefail
T=$(realpath -m "${2:-target}")
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/res-flat $T/r-all $T/r-gen $T/src
mkdir -p $T/aar $T/res-flat $T/r-all $T/r-gen $T/classes/com/android/tools $T/src

pkgs=com.jd.dh.common
overlays=()
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  unzip -qo "$f" -d $T/aar/$n
  [ -f $T/aar/$n/classes.jar ] && unzip -qo $T/aar/$n/classes.jar -d $T/classes -x 'META-INF/*'
  for j in $T/aar/$n/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'; done
  if [ -d $T/aar/$n/res ] && [ -n "$(ls -A $T/aar/$n/res)" ]; then
    case $n in com.afollestad.*|me.zhanghai.*)
      find $T/aar/$n/res -name '*.xml' -exec sed -i \
        -e 's/android\.support\.v7\.widget\.RecyclerView/androidx.recyclerview.widget.RecyclerView/g' \
        -e 's/android\.support\.v7\.widget\./androidx.appcompat.widget./g' {} + ;;
    esac
    aapt2 compile --dir $T/aar/$n/res -o $T/res-flat/$n.zip
    overlays+=(-R $T/res-flat/$n.zip)
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$n/AndroidManifest.xml | head -1)"
  fi
done
# the AARs still on the old support library get its AndroidX names, in their classes and layouts
for n in com.afollestad.material-dialogs.core me.zhanghai.android.materialprogressbar.library; do
  unzip -qo $T/aar-files/$n.aar classes.jar -d $T/jetify-$n
  unzip -qo $T/jetify-$n/classes.jar -d $T/jetify-$n/classes -x 'META-INF/*'
  java -cp "$T/tools/*" build/Jetify.java $T/jetify-$n/classes
  cp -r $T/jetify-$n/classes/. $T/classes/
  rm -rf $T/jetify-$n
done
if [ -d src/main/res ]; then
  aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
  overlays+=(-R $T/res-flat/app.zip)
fi

# stable ids: every int field of the checked-in R outside class styleable
awk '/static final class/ { type=$5 }
     type != "styleable" && /public static final int [A-Za-z0-9_]+ = -?[0-9]+;/ {
       v=$7; sub(";", "", v); printf "com.jd.dh:%s/%s = 0x%08x\n", type, $5, v }' \
  src/main/java/com/jd/dh/R.java > $T/stable-ids.txt

# this aapt2 (Android 10) predates <queries>: its manifest check warns of it and keeps it
aapt2 link -I $FW --manifest src/main/AndroidManifest.xml --warn-manifest-validation \
  --auto-add-overlay "${overlays[@]}" \
  --package-id 0x7a --allow-reserved-package-id --stable-ids $T/stable-ids.txt --non-final-ids \
  --java $T/r-all --extra-packages "$pkgs" -o $T/resources.ap_
(cd $T/r-all && find . -name R.java ! -path ./com/jd/dh/R.java -exec cp --parents {} ../r-gen \;)

cat > $T/classes/com/android/tools/test_config.properties <<CFG
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.jd.dh
CFG

# the sources both compilers read: links to every file of src/main/java not on the exclude list
excludes=" $(echo ${1:-}) "
for f in $(cd src/main/java && find . -type f | sed 's|^\./||' | sort); do
  case "$excludes" in *" $f "*) continue ;; esac
  mkdir -p "$T/src/$(dirname "$f")"
  ln -s "$PWD/src/main/java/$f" "$T/src/$f"
done
