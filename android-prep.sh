#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) from the project root.
# In : target/aars.txt   every AAR Maven resolved, in Maven's order (maven-dependency-plugin
#                        build-classpath, includeTypes=aar, phase initialize)
#      src/main/AndroidManifest.xml, src/main/res
# Out: target/classes/**                          the classes of every AAR (classes.jar, libs/*.jar)
#      target/generated-sources/r/**/R.java       R of the app and of each library package whose code reads its R
#      target/android/resources.ap_               compiled resources, loaded by Robolectric
#      target/test-classes/com/android/tools/test_config.properties
set -euo pipefail; shopt -s nullglob; export LC_ALL=C
cd "$(dirname "$0")"
APP_PACKAGE=com.lormeren.bmy
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}   # Debian's, API 29
FW_API=${ANDROID_FRAMEWORK_API:-29}
T=$PWD/target; W=$T/android; GEN=$T/generated-sources/r
rm -rf "$W" "$GEN"
mkdir -p "$W/aar" "$W/fix/res/values" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

# 1. Unpack each AAR; its classes go to target/classes, which is on the compile and test class paths.
#    An AAR still written against the old support library (android/support/*, and no androidx class of
#    its own, e.g. SmartRefreshLayout) is jetified first, with jetifier (target/jetifier, from pom.xml).
res=(-S src/main/res); pkgs=(); i=0; jars=(); old=()
for aar in $(tr ':' '\n' < "$T/aars.txt"); do
  i=$((i + 1)); d=$W/aar/$(printf %03d $i)-$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then jars+=("$jar"); fi
  done
  if [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" '*.class' | grep -ac 'android/support/' >/dev/null \
     && ! unzip -Z1 "$d/classes.jar" | grep -c '^androidx/' >/dev/null; then old+=("$d/classes.jar"); fi
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
if [ ${#old[@]} -gt 0 ]; then
  cat > "$W/Jetify.java" <<'EOF'
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;
/** Jetify JAR...: writes JAR.jetified.jar beside each, its support-library references turned into androidx. */
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new HashSet<>();
        for (String a : args) files.add(new FileMapping(new File(a), new File(a + ".jetified.jar")));
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null).transform2(files, true, false);
    }
}
EOF
  java -cp "$T/jetifier/*" "$W/Jetify.java" "${old[@]}" 2>&1 | grep -v '^Note:' || true
  for jar in "${old[@]}"; do mv "$jar.jetified.jar" "$jar"; done
fi
for jar in "${jars[@]}"; do unzip -qo "$jar" -d "$T/classes"; done
rm -f "$T/classes/META-INF/MANIFEST.MF"

# 2. Make the AARs' res (written for aapt2 and newer SDKs) acceptable to aapt v1 + API 29.
values() { find "$W/aar" -path '*/res/values*' -name '*.xml' -print0; }
# 2a. resource dirs for a newer API (values-v31, color-v31, ...) use attrs and colors that API 29 lacks: drop them
for dir in "$W"/aar/*/res/*-v[0-9]*; do
  if [ "${dir##*-v}" -gt "$FW_API" ]; then rm -rf "$dir"; fi
done
# 2b. <id name=x/> is aapt2-only; <dimen> holding a fraction; format= on an android: attr
values | xargs -0r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<dimen name="([^"]+)">([^<]*%)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
# 2c. <macro> is aapt2-only: inline each @macro/x, drop the definitions
grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$W/aar" --include='*.xml' \
  | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1([\\"<])|\2\\1|g#' > "$W/macros.sed" || true
if [ -s "$W/macros.sed" ]; then
  grep -rlE '@macro/' "$W/aar" --include='*.xml' | xargs -r sed -i -E -f "$W/macros.sed"
  values | xargs -0r sed -i '/<macro name=/d'
fi
# 2d. android: attrs that styleables list but API 29 lacks (android:lStar, API 31): turn them into
#     a local attr android_X, so that R.styleable.<Styleable>_android_X still exists for the library code.
aapt dump resources "$FW" | grep -oE 'android:attr/[A-Za-z0-9_]+' | cut -d/ -f2 | sort -u > "$W/fw-attrs.txt"
{ echo '<resources>'
  for a in $(grep -rhoE '<attr name="android:[A-Za-z0-9_]+"' "$W/aar" --include='*.xml' | cut -d: -f2 | tr -d '"' \
             | sort -u | comm -23 - "$W/fw-attrs.txt"); do
    values | xargs -0r sed -i -E "s#<attr name=\"android:$a\"[[:space:]]*/>#<attr name=\"android_$a\"/>#g"
    echo "<attr name=\"android_$a\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>"
  done
  # 2e. aapt2 accepts @id/x before the @+id/x that defines it; aapt v1 does not: declare every id up front
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$W/aar" src/main/res | cut -d/ -f2 | sort -u | sed 's|.*|<item type="id" name="&"/>|'
  echo '</resources>'; } > "$W/fix/res/values/fix.xml"

# 3. aapt: R.java for the app and for each AAR package that its classes read R from; resource apk.
#    (a class file may hold one byte of a name's length just before it: each name is also tried without its first character)
extra=$(grep -rhaoE '[A-Za-z0-9_/]+/R\$[a-z]+' "$T/classes" | sed 's|/R\$.*||; s|/|.|g; p; s|^.||' | sort -u \
        | comm -12 - <(printf '%s\n' "${pkgs[@]}" | sort -u) | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -S "$W/fix/res" \
  -I "$FW" -J "$GEN" --extra-packages "$extra" -F "$W/resources.ap_"
find "$GEN" -name R.java -exec sed -i '/^[[:space:]]*\/\*\*/,/\*\//d' {} +   # drop javadoc: 52 MB -> 11 MB

# 4. Robolectric's build-system API: binary resources from the apk above.
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$W/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
