#!/bin/bash
# Android build steps that Maven lacks, without Gradle or the Android SDK. Runs in the
# generate-sources phase (exec-maven-plugin), after maven-dependency-plugin has listed the AARs:
#  1. unpacks every AAR Maven resolved; the classes of compile/runtime AARs go into
#     target/classes, those of test-only AARs into target/test-classes (Maven puts no AAR on
#     a class path, but its output folders are on every class path);
#  2. compiles the app's res/ plus every AAR's res/ with Debian's aapt into target/resources.ap_,
#     R.java for the app package, and a small R.java for every AAR package (from its R.txt);
#  3. writes com/android/tools/test_config.properties so Robolectric loads those resources.
# Needs: apt-get install aapt android-framework-res (plus bash, unzip, perl, awk, javap: on the machine)
# Usage: android-prepare.sh <basedir> <build-dir> <app-package> <android-all jar>
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3; ANDROID_ALL=$4
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
AAPT=$(command -v aapt || true)
if [ -z "$AAPT" ] || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-prepare: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2
  exit 1
fi
TOOLS=$BASE/build
AARS=$OUT/aar
mkdir -p "$AARS/unpacked" "$OUT/classes" "$OUT/test-classes" "$OUT/generated-sources/r"

# Lists written in the initialize phase by maven-dependency-plugin, in Maven's class path order:
#   main.classpath: compile+runtime AARs; test.classpath: all AARs; stubs.list: names mapped to the
#   stub jar; tree.txt: the verbose dependency tree
aar_list() {  # $1 = class path file, $2 = list file (rewritten only when it changes: its time stamp counts)
  tr ':' '\n' < "$1" | grep -E '\.aar$' > "$2.new" || true
  if cmp -s "$2.new" "$2"; then rm "$2.new"; else mv "$2.new" "$2"; fi
}
aar_list "$AARS/main.classpath" "$AARS/main.list"
aar_list "$AARS/test.classpath" "$AARS/test.list"

# 0. A name that resolved to the stub jar (a POM named an AAR without <type>aar</type>) must also
#    have come as an AAR, else its classes would be missing.
missing=""
for ga in $(grep -oE '[A-Za-z0-9_.-]+:[A-Za-z0-9_.-]+:jar:[^:]+:system' "$AARS/stubs.list" | cut -d: -f1,2); do
  [ "$ga" = org.jetbrains.kotlin:kotlin-stdlib-common ] && continue   # metadata only, stubbed on purpose
  g=${ga%%:*}; a=${ga#*:}
  grep -q "/${g//.//}/$a/[^/]*/$a-[^/]*\.aar\$" "$AARS/test.list" || missing="$missing $ga"
done
if [ -n "$missing" ]; then
  echo "android-prepare: these AARs are named only without <type>aar</type>; add each to the pom's <dependencies> as <type>aar</type> and pin it (aar + stub) in <dependencyManagement>:$missing" >&2
  exit 1
fi

# 0b. Maven's "nearest wins" must not have picked an older version than a POM asks for
perl "$TOOLS/check-versions.pl" "$AARS/tree.txt"

unpack() {  # $1 = aar file -> prints its unpack dir
  local aar=$1 d
  d=$AARS/unpacked/$(basename "$aar" .aar)
  if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qq -o "$aar" -d "$d"; touch "$d/.unpacked"
  fi
  echo "$d"
}

# 1. classes
copy_classes() {  # $1 = list of aars, $2 = dest dir, $3 = list of aars to skip
  local list=$1 dest=$2 skip=$3 stamp aar d j s
  stamp=$dest/.aar-classes.$(cat "$list" "$skip" | md5sum | cut -c1-12)
  [ -f "$stamp" ] && return 0
  # the AAR set changed (or first build): start from an empty folder, so that no class of a
  # removed or replaced library stays behind (the compilers then rebuild the project's classes)
  find "$dest" -mindepth 1 -delete
  while read -r aar; do
    [ -n "$aar" ] || continue
    grep -qxF "$aar" "$skip" && continue
    d=$(unpack "$aar")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qq -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
        'module-info.class' 'META-INF/versions/*' 'META-INF/services/*' \
        2> >(grep -v 'excluded filename not matched' >&2) || [ $? -eq 11 ]
      # service files of several libraries are merged, not overwritten
      for s in $(unzip -Z1 "$j" 'META-INF/services/*' 2>/dev/null | grep -v '/$' || true); do
        mkdir -p "$dest/META-INF/services"
        { unzip -p "$j" "$s"; echo; } >> "$dest/$s"
      done
    done
  done < "$list"
  touch "$stamp"
}
copy_classes "$AARS/main.list" "$OUT/classes" /dev/null
copy_classes "$AARS/test.list" "$OUT/test-classes" "$AARS/main.list"

# 2. resources. Debian's aapt is aapt v1 (Android 10); newer AARs use aapt2 syntax, so a copy of
#    each AAR's res/ is rewritten for it once (build/aapt-compat.pl).
aapt_res() {  # $1 = unpacked aar dir -> prints the res dir to give aapt
  local d=$1
  if [ ! -f "$d/.res-aapt-done" ]; then
    rm -rf "$d/res-aapt"; cp -r "$d/res" "$d/res-aapt"
    perl "$TOOLS/aapt-compat.pl" "$d/res-aapt"
    touch "$d/.res-aapt-done"
  fi
  echo "$d/res-aapt"
}

APK=$OUT/resources.ap_
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
if [ -f "$APK" ] && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$AARS/main.list" \
      "$0" "$TOOLS"/*.pl "$TOOLS"/*.awk ${ASSETS[@]:+"$BASE/src/main/assets"} -newer "$APK" -print -quit)" ]; then
  :  # resources up to date
else
  # the app's res first (it wins), then the AARs in class path order (a library before the
  # libraries it depends on) as overlays. The app's res goes through the same rewrite, in a copy
  # (target/app-res): aapt's messages name files there, with the same relative paths.
  rm -rf "$OUT/app-res"; cp -r "$BASE/src/main/res" "$OUT/app-res"
  perl "$TOOLS/aapt-compat.pl" "$OUT/app-res"
  RES_DIRS=("$OUT/app-res")
  PKGS=()
  while read -r aar; do
    [ -n "$aar" ] || continue
    d=$(unpack "$aar")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_DIRS+=("$(aapt_res "$d")"); fi
    if [ -s "$d/R.txt" ]; then   # library code reads its ids from its own R class
      p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && PKGS+=("$p=$d/R.txt")
    fi
  done < "$AARS/main.list"
  RES_ARGS=(); for r in "${RES_DIRS[@]}"; do RES_ARGS+=(-S "$r"); done

  # framework resources newer than Debian's framework-res.apk (Android 10, API 29)
  EXTRA_APK=$(perl "$TOOLS/framework-extras.pl" "$AAPT" "$FRAMEWORK_RES" "$ANDROID_ALL" "$OUT/framework-extras" \
    "$BASE/src/main/AndroidManifest.xml" "${RES_DIRS[@]}")
  EXTRA_INCLUDE=(); [ -n "$EXTRA_APK" ] && EXTRA_INCLUDE=(-I "$EXTRA_APK")

  rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"
  # (aapt warns on every lookup into the extra package, about its entry count and that it cannot
  # read an attr's format; a value such as android:lStar="17" is then stored as an int, which
  # TypedArray.getFloat reads all the same: those lines are dropped)
  "$AAPT" package -f -m --auto-add-overlay \
    -M "$BASE/src/main/AndroidManifest.xml" \
    -I "$FRAMEWORK_RES" "${EXTRA_INCLUDE[@]}" \
    "${RES_ARGS[@]}" "${ASSETS[@]}" \
    -J "$OUT/generated-sources/r" --output-text-symbols "$OUT" \
    -F "$APK.tmp" 2> >(grep -v -e '^ResourceType W .*entry' -e 'entry count inconsistent' \
                               -e '^warning: Package not found for resource #0101' >&2)
  # one small R per AAR package: the symbols of the AAR's R.txt with the values just assigned
  # (aapt's --extra-packages would copy the whole 1.5 MB table into every package instead)
  rm -f "$AARS/r-left-out.txt"
  for entry in "${PKGS[@]}"; do
    p=${entry%%=*}; rtxt=${entry#*=}
    mkdir -p "$OUT/generated-sources/r/${p//.//}"
    awk -v pkg="$p" -v report="$AARS/r-left-out.txt" -f "$TOOLS/r-from-symbols.awk" \
      "$OUT/R.txt" "$rtxt" > "$OUT/generated-sources/r/${p//.//}/R.java"
  done
  mv "$APK.tmp" "$APK"
fi

# 3. Robolectric's build-system API (binary resources): the manifest, the APK, the R package
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
